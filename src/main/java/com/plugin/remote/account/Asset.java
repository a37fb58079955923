package com.plugin.remote.account;

import java.util.Date;

/** A licence the plugin found for a product. */
public interface Asset extends com.license.common.asset.Asset {
    boolean isExpired();

    /** The date the licence ends, or null if it has none. */
    Date getExpiryDate();

    /** Whether the licence may be used now. */
    boolean isAvailable();

    boolean isStudent();

    boolean isOpenSource();
}
