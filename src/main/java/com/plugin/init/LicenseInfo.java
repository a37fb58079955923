package com.plugin.init;

import com.plugin.remote.account.Asset;

/** The licence state of one product: the licence found for it, if any, and whether it is a trial. */
public class LicenseInfo {
    private final TaskScheduler product;
    private volatile Asset asset;
    private volatile boolean trial;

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
        setAsset(asset, false);
    }

    public void setAsset(Asset asset, boolean trial) {
        this.asset = asset;
        this.trial = trial;
    }

    public boolean isTrial() {
        return trial;
    }

    /** Whether a licence that has not expired was found. */
    public boolean isLicensed() {
        Asset current = asset;
        return current != null && !current.isExpired();
    }
}
