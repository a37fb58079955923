package com.galmeza.consent;

import com.plugin.core.service.account.Presenter;

/** The account presenter behind the licence dialog's footer and the log-in screens. */
public interface LicenseUrls extends Presenter {
    void addListener(Listener listener, long key);

    /** Told when the account is signed in or out. */
    interface Listener {
        void loginStateChanged(LoginState state);
    }
}
