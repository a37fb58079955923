package com.plugin.init;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/** The plugin's licensing state in the application: the licensing run that started last. */
public abstract class AppState {
    private static volatile AppState current;

    public static AppState current() {
        return current;
    }

    public static AppState getInstance() {
        return current;
    }

    public static boolean isAvailable() {
        return current != null;
    }

    protected static void setCurrent(AppState state) {
        current = state;
    }

    public static void setInitFlags(int[] flags) {
    }

    public abstract LicenseInfo getFacade();

    /** Whether the licence found at start-up lets the IDE go on without asking for one. */
    public boolean check(long key) {
        LicenseInfo facade = getFacade();
        return facade != null && facade.isLicensed();
    }

    /** The licence server's web pages: the client is pointed at the server by the licensing.server.url property. */
    public Urls getUrls() {
        return new Urls(System.getProperty("licensing.server.url", ""));
    }

    /** The running IDE's build. */
    public ApplicationInfoEx getBuildInfo() {
        return ApplicationInfoImpl.getShadowInstance();
    }

    public static final class Urls {
        private final String base;

        Urls(String base) {
            this.base = base;
        }

        public String trialPageUrl(TaskScheduler product, boolean eap) {
            return base + "trial?product=" + product.getProductCode() + (eap ? "&eap=true" : "");
        }

        public Urls getReportUrls() {
            return this;
        }

        public String build(String jobId, String buildNumber, String productCode, long key) {
            return base + "report?product=" + jobId + "&build=" + buildNumber + "&user=" + productCode;
        }
    }

    /** The account changed: checks the licence again. */
    public abstract void refresh();
}
