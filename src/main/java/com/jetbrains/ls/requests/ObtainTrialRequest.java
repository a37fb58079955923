package com.jetbrains.ls.requests;

/** Asks the licence server for a trial licence of a product, for the signed-in account when it carries its token. */
public class ObtainTrialRequest extends AbstractRequest {
    private final String productCode;

    public ObtainTrialRequest(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getMethod() {
        return "obtainTrial";
    }
}
