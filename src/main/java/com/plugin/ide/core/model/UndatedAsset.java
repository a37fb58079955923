package com.plugin.ide.core.model;

import com.plugin.shared.assets.Asset;

/** A licence whose date is not shown on its own. */
public interface UndatedAsset extends Asset {
}
