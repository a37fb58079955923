package com.F.k.S.license;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import javax.swing.JList;

/** When the account is signed in or out, the licence dialog's rows are drawn again with the products' licences. */
public class PresenterCallback implements LicenseUrls.Listener {
    private final JList<?> list;

    PresenterCallback(PluginListPanel panel, LicenseHost host) {
        this(panel.pluginList);
    }

    protected PresenterCallback(JList<?> list) {
        this.list = list;
    }

    @Override
    public void loginStateChanged(LoginState state) {
        list.repaint();
    }
}
