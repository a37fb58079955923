package com.plugin.core.init.state;

import com.intellij.openapi.diagnostic.Logger;

/** The state of the start-up licence flow: whether it has finished, and the usage it reports. */
public final class LicenseState {
    private static final LicenseState INSTANCE = new LicenseState();
    private static final Logger LOG = Logger.getInstance(LicenseState.class);
    private volatile boolean finished;

    public static LicenseState getInstance() {
        return INSTANCE;
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void reportUsage(boolean consoleApp, char keyHigh, short keyMiddle, boolean hasProduct, int keyLow, boolean hasLicenses) {
        LOG.info("Licence usage: console " + consoleApp + ", product " + hasProduct + ", licences " + hasLicenses);
    }

    public void reportLicenseType(boolean consoleApp, char keyHigh, LicenseType type, short keyMiddle, int keyLow) {
        LOG.info("Licence type: " + type + ", console " + consoleApp);
    }
}
