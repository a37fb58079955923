package com.F.k.S.license;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

/** When the account is signed in or out, the licence dialog's rows are drawn again with the products' licences. */
final class PresenterCallback implements LicenseUrls.Listener {
    private final PluginListPanel panel;

    PresenterCallback(PluginListPanel panel, LicenseHost host) {
        this.panel = panel;
    }

    @Override
    public void loginStateChanged(LoginState state) {
        panel.pluginList.repaint();
    }
}
