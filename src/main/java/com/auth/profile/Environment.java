package com.auth.profile;

/**
 * The web pages the licensing dialogs open: the page to buy or renew a licence and the feedback page, in general
 * or for one product.
 */
public interface Environment {
    String getBrowseUrl();

    String getBrowseUrl(String productCode);

    String getFeedbackUrl();

    String getFeedbackUrl(String productCode);
}
