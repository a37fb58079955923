package com.auth.profile;

import com.F.k.S.license.HoverHandler;

import javax.swing.JList;

/** The product list's tool tips, under this build's name (HoverHandler). */
final class PluginMouseListener extends HoverHandler {
    PluginMouseListener(PluginSelectionPanel panel, JList<?> list, PluginListModel model) {
        super(panel.pluginsSource, list, model);
    }
}
