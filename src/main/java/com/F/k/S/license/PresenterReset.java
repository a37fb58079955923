/*
 * Logs each login-state change of the presenter, adding the user name when someone is signed in.
 */
package com.F.k.S.license;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;
import com.intellij.openapi.diagnostic.Logger;

/** Logs the account changes seen by the licence dialog's presenter. */
public class PresenterReset implements LicenseUrls.Listener {
    private static final Logger LOG = Logger.getInstance(PresenterReset.class);
    private final LicenseUrls presenter;

    public PresenterReset(LicenseUrls presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loginStateChanged(LoginState state) {
        // Credentials are read only for LOGGED_IN. Any other state logs the state alone.
        LOG.info("Account " + state + (state == LoginState.LOGGED_IN ? ": " + presenter.getCredentials().getUserName() : ""));
    }
}
