package com.plugin.remote.account;

/** A licence the plugin found for a product. */
public interface Asset extends com.license.common.asset.Asset {
}
