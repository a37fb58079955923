package com.auth.session;

import com.plugin.remote.account.AccountSession;

/** The account session the licensing run works with. */
final class ActiveAccount {
    private static volatile AccountSession current;

    private ActiveAccount() {
    }

    static void set(AccountSession session) {
        current = session;
    }
}
