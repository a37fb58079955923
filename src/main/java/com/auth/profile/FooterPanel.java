package com.auth.profile;

import com.F.k.S.license.StatusView;
import com.login.ui.AccountManager;
import com.login.ui.FeedbackDialogs;

/** The account footer under this build's name (com.F.k.S.license.StatusView); its key comes whole. */
public class FooterPanel extends StatusView {
    private static final long LOGIN_DIALOG_KEY = 0x06dfL;

    public FooterPanel(AccountManager account, long key) {
        super((char) (key >>> 48), account, (short) (key << 16 >>> 48), (int) key);
    }

    @Override
    protected void openLogin() {
        FeedbackDialogs.showLoginDialog(LOGIN_DIALOG_KEY, (AccountManager) account, false, null);
    }
}
