package com.auth.profile;

import com.F.k.S.license.StatusView;
import com.login.ui.AccountManager;

/** The account footer under this build's name (com.F.k.S.license.StatusView); its key comes whole. */
public class FooterPanel extends StatusView {
    public FooterPanel(AccountManager account, long key) {
        super((char) (key >>> 48), account, (short) (key << 16 >>> 48), (int) key);
    }
}
