package com.galmeza.consent;

import com.F.k.S.license.Credentials;
import com.auth.session.AuthOptions;
import com.auth.session.AuthService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account presenter over the account service, for one reason of signing in. */
public class DefaultPresenter implements LicenseUrls {
    protected final AuthService service;
    protected final AuthOptions options;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public DefaultPresenter(AuthService service, AuthOptions options) {
        this.service = service;
        this.options = options;
    }

    @Override
    public LoginState getLoginState() {
        return service.hasCredentials() ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
    }

    @Override
    public Credentials getCredentials() {
        return service.getCredentials();
    }

    @Override
    public void addListener(Listener listener, long key) {
        listeners.add(listener);
    }

    /** Tells the listeners the account's state after a sign-in or sign-out. */
    protected void fireStateChanged() {
        LoginState state = getLoginState();
        listeners.forEach(listener -> listener.loginStateChanged(state));
    }
}
