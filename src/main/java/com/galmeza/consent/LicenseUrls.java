package com.galmeza.consent;

import com.plugin.core.service.account.Presenter;

import org.jetbrains.annotations.Nullable;

/** The account presenter behind the licence dialog's footer and the log-in screens. */
public interface LicenseUrls extends Presenter {
    void addListener(Listener listener, long key);

    /** Stops what runs and shows the log-in again, with a message; force shows the log-in even when signed in. */
    void show(boolean force, @Nullable String message, long key);

    void setCallback(ResultCallback callback, long key);

    void signOut();

    /** Told the account's state when it is signed in or out, and when a step of the log-in starts or ends. */
    interface Listener {
        void loginStateChanged(LoginState state);
    }
}
