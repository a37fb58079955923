/*
 * Builds the buy and feedback page addresses of a product on the account service's site. Each
 * no-argument getter takes the held product's code and passes it to its one-argument form, which
 * builds the address through page.
 */
package com.plugin.core.init.descriptor;

import com.F.k.S.license.UrlProvider;
import com.jetbrains.http.Endpoints;
import com.plugin.init.TaskScheduler;

import java.net.URI;

/** The web pages of a product's licensing dialogs, on the account service's site. */
public class DialogContext implements UrlProvider {
    private final TaskScheduler product;
    private final long key;

    public DialogContext(TaskScheduler product, long key) {
        this.product = product;
        this.key = key;
    }

    /**
     * Resolving a path that starts with "/" against the base from Endpoints replaces any path the
     * base has. For example, "buy" and "PCODE" give the base host followed by /buy?product=PCODE.
     * A code with characters a URI does not allow makes URI.create throw IllegalArgumentException.
     */
    private String page(String path, String productCode) {
        return URI.create(Endpoints.base(key)).resolve("/" + path + "?product=" + productCode).toString();
    }

    @Override
    public String getBrowseUrl() {
        return getBrowseUrl(product.getProductCode());
    }

    @Override
    public String getBrowseUrl(String productCode) {
        return page("buy", productCode);
    }

    @Override
    public String getFeedbackUrl() {
        return getFeedbackUrl(product.getProductCode());
    }

    @Override
    public String getFeedbackUrl(String productCode) {
        return page("feedback", productCode);
    }
}
