package com.plugin.remote.account;

import com.auth.report.crash.ErrorReport;

import java.util.Date;

/** A licence the plugin found for a product. */
public interface Asset extends com.license.common.asset.Asset, ErrorReport {
    boolean isExpired();

    /** The date the licence ends, or null if it has none. */
    Date getExpiryDate();

    /** Whether the licence may be used now. */
    boolean isAvailable();

    @Override
    default boolean isFlagged() {
        return isAvailable();
    }

    boolean isStudent();

    boolean isOpenSource();
}
