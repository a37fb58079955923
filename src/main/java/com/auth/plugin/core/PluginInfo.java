package com.auth.plugin.core;

import com.auth.report.crash.ErrorReport;
import com.plugin.init.LicenseInfo;
import com.plugin.init.TaskScheduler;

/** The licence state of one product under this build's names (LicenseInfo): licensed, and the licence found. */
public class PluginInfo extends LicenseInfo {
    public PluginInfo(TaskScheduler product) {
        super(product);
    }

    public boolean isInstalled() {
        return isLicensed();
    }

    public ErrorReport getCrashReport() {
        return getAsset();
    }
}
