package com.plugin.init;

/**
 * A product whose licence the plugin checks: its code, its name and whether it asks its EAP users for feedback.
 * The product is its own configuration and its own owner.
 */
public class TaskScheduler {
    private final String productCode;
    private final String productName;
    private final boolean feedbackConsent;

    public TaskScheduler(String productCode, String productName, boolean feedbackConsent) {
        this.productCode = productCode;
        this.productName = productName;
        this.feedbackConsent = feedbackConsent;
    }

    public static TaskScheduler create(String productCode, long key, String productName) {
        return new TaskScheduler(productCode, productName, false);
    }

    /** The product code, under the name the licence dialog's renderer uses. */
    public String getKey() {
        return productCode;
    }

    public String getId() {
        return productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public TaskScheduler getConfig() {
        return this;
    }

    public TaskScheduler getOwner() {
        return this;
    }

    public boolean hasConsent() {
        return feedbackConsent;
    }

    /** The keys of a licensing run: the owner key (which nothing reads) has no suffix of its own. */
    public static final class Keys {
        public static String suffix() {
            return "";
        }
    }
}
