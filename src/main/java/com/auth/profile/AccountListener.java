package com.auth.profile;

import com.F.k.S.license.PresenterCallback;

/** Draws the product rows again when the account changes, under this build's name (PresenterCallback). */
final class AccountListener extends PresenterCallback {
    AccountListener(PluginSelectionPanel panel, PluginsSource source) {
        super(panel.pluginList);
    }
}
