package com.plugin.ide.core.support;

import com.plugin.remote.account.Asset;

/** A licence whose end date is not shown to the user. */
public interface UndatedAsset extends Asset {
}
