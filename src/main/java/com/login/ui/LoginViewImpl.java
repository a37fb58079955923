package com.login.ui;

import com.auth.session.AuthOptions;
import com.auth.session.AuthService;
import com.galmeza.consent.DefaultPresenter;

/** The account presenter under this build's names (com.galmeza.consent.DefaultPresenter). */
public class LoginViewImpl extends DefaultPresenter implements AccountManager {
    public LoginViewImpl(AuthService service, com.P.F.P.license.Listener reason) {
        super(service, AuthOptions.valueOf(reason.name()));
    }
}
