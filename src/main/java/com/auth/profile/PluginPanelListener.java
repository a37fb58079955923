package com.auth.profile;

import com.F.k.S.license.ItemActionHandler;

/** Selects the row of the product whose licence changed, under this build's name (ItemActionHandler). */
final class PluginPanelListener extends ItemActionHandler {
    PluginPanelListener(PluginSelectionPanel panel) {
        super(panel.pluginList);
    }
}
