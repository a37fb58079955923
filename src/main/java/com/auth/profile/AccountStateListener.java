package com.auth.profile;

import com.F.k.S.license.PresenterReset;
import com.login.ui.AccountManager;

/** Logs the account changes, under this build's name (PresenterReset). */
final class AccountStateListener extends PresenterReset {
    AccountStateListener(AccountManager account) {
        super(account);
    }
}
