/*
 * Asks the licence server for a trial of the selected product, which starts as the product given
 * here. configure supplies session options, and their credentials' token goes with the request.
 * With no options set, the request carries no token. getAsset and getRemoteAsset both send a new
 * request on each call.
 */
package com.F.k.S.license;

import com.auth.session.AssetFactory;
import com.auth.session.Profile;
import com.auth.session.RemoteAsset;
import com.jetbrains.escape.HubHttpClient;
import com.jetbrains.http.ApiException;
import com.jetbrains.ls.requests.ObtainTrialRequest;
import com.plugin.core.service.LicenseException;
import com.plugin.core.service.model.SessionOptions;
import com.plugin.init.TaskScheduler;

import java.io.IOException;

/**
 * The trial of a product from the licence server: asked for with the signed-in account's token when the trial runs
 * through the account, without one otherwise. The server's refusal becomes the LicenseException the trial reports.
 */
final class ServerTrial implements Profile, AssetFactory {
    private final TaskScheduler product;
    /**
     * Volatile, since select and configure may run on a different thread from the one that obtains
     * the trial.
     */
    private volatile Object selection;
    private volatile SessionOptions options;

    ServerTrial(TaskScheduler product) {
        this.product = product;
        this.selection = product;
    }

    @Override
    public Object getDefaultSelection() {
        return product;
    }

    @Override
    public void select(Object selection) {
        this.selection = selection;
    }

    @Override
    public void configure(SessionOptions options) {
        this.options = options;
    }

    @Override
    public RemoteAsset getRemoteAsset() throws LicenseException {
        return obtain();
    }

    @Override
    public RemoteAsset getAsset() throws LicenseException {
        return obtain();
    }

    private RemoteAsset obtain() throws LicenseException {
        // The selection must be a TaskScheduler, or the cast throws ClassCastException.
        ObtainTrialRequest request = new ObtainTrialRequest(((TaskScheduler) selection).getProductCode());
        if (options != null) {
            request.setAuthToken(options.getCredentials().getToken());
        }
        try {
            HubHttpClient.sendRequest(0x0db8L, request);
        } catch (ApiException | IOException e) {
            // A failed send becomes a LicenseException that carries the failure's toString and its
            // message.
            throw new LicenseException(e.toString(), e.getMessage());
        }
        // Reached after a send that returns, without reading any answer from it.
        throw new LicenseException("The licence server's answer holds no trial licence", null);
    }
}
