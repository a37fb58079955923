package com.plugin.shared.assets;

import java.util.Date;

/** A licence as the licensing dialogs describe it: its date, which notice goes with the date, and its label. */
public interface Asset extends com.license.common.asset.Asset {
    Date getDate();

    boolean hasDateNotice();

    boolean hasAlternateDateNotice();

    boolean hasStatusNotice();

    String getLabel();
}
