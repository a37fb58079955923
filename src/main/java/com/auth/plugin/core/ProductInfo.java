package com.auth.plugin.core;

/** The product whose licence is checked, under this build's package (see com.plugin.licensing.core.ProductInfo). */
public class ProductInfo extends com.plugin.licensing.core.ProductInfo {
    public ProductInfo(String key, String name) {
        super(key, name);
    }

    public static ProductInfo create(long key, String code, String name) {
        return new ProductInfo(code, name);
    }
}
