package com.auth.profile;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/** Shows the product's name as the list's tool tip while the mouse is over its row. */
final class PluginMouseListener extends MouseMotionAdapter {
    private final PluginSelectionPanel panel;
    private final JList<?> list;
    private final PluginListModel model;

    PluginMouseListener(PluginSelectionPanel panel, JList<?> list, PluginListModel model) {
        this.panel = panel;
        this.list = list;
        this.model = model;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        int index = list.locationToIndex(event.getPoint());
        list.setToolTipText(index < 0 ? null : panel.pluginsSource.getDisplayName(model.getProduct(0L, index)));
    }
}
