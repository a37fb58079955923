package com.plugin.core.init.state;

import com.intellij.openapi.diagnostic.Logger;

/** The statistics of the start-up licence flow: its end, the usage and the licence type; they go to the IDE log. */
public final class LicenseState {
    private static final LicenseState INSTANCE = new LicenseState();
    private static final Logger LOG = Logger.getInstance(LicenseState.class);

    public static LicenseState getInstance() {
        return INSTANCE;
    }

    public void finish() {
        LOG.info("Start-up licence flow finished");
    }

    public void reportUsage(boolean consoleApp, char keyHigh, short keyMiddle, boolean hasProduct, int keyLow, boolean hasLicenses) {
        LOG.info("Licence usage: console " + consoleApp + ", product " + hasProduct + ", licences " + hasLicenses);
    }

    public void reportLicenseType(boolean consoleApp, char keyHigh, LicenseType type, short keyMiddle, int keyLow) {
        LOG.info("Licence type: " + type + ", console " + consoleApp);
    }
}
