package com.auth.profile;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;
import com.intellij.openapi.diagnostic.Logger;
import com.login.ui.AccountManager;

/** Logs the account changes seen by the product panel's presenter. */
final class AccountStateListener implements LicenseUrls.Listener {
    private static final Logger LOG = Logger.getInstance(AccountStateListener.class);
    private final AccountManager account;

    AccountStateListener(AccountManager account) {
        this.account = account;
    }

    @Override
    public void loginStateChanged(LoginState state) {
        LOG.info("Account " + state + (state == LoginState.LOGGED_IN ? ": " + account.getCredentials().getUserName() : ""));
    }
}
