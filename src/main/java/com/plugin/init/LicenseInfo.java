package com.plugin.init;

import com.plugin.remote.account.Asset;

/** The licence state of one product: the licence found for it, if any. */
public class LicenseInfo {
    private final TaskScheduler product;
    private volatile Asset asset;

    public LicenseInfo(TaskScheduler product) {
        this.product = product;
    }

    public TaskScheduler getProduct() {
        return product;
    }

    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }
}
