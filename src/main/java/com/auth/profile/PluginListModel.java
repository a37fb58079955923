package com.auth.profile;

import com.auth.plugin.core.ProductInfo;

/** The rows of the product list under this build's names (com.F.k.S.license.PluginListModel). */
final class PluginListModel extends com.F.k.S.license.PluginListModel {
    PluginListModel(short keyHigh, PluginsSource source, short keyMiddle, int keyLow) {
        super(0L, source);
    }

    ProductInfo getProduct(long key, int index) {
        return (ProductInfo) getItem(index, key);
    }
}
