package com.auth.profile;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

/** When the account is signed in or out, the product rows are drawn again with the products' licences. */
final class AccountListener implements LicenseUrls.Listener {
    private final PluginSelectionPanel panel;

    AccountListener(PluginSelectionPanel panel, PluginsSource source) {
        this.panel = panel;
    }

    @Override
    public void loginStateChanged(LoginState state) {
        panel.pluginList.repaint();
    }
}
