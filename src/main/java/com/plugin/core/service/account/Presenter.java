package com.plugin.core.service.account;

import com.F.k.S.license.Credentials;
import com.galmeza.consent.LoginState;

/** The account as the licence dialog and the trial see it. */
public interface Presenter {
    LoginState getLoginState();

    Credentials getCredentials();
}
