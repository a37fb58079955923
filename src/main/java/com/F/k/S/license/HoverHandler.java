package com.F.k.S.license;

import com.plugin.init.TaskScheduler;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/** Shows the product's name as the list's tool tip while the mouse is over its row. */
final class HoverHandler extends MouseMotionAdapter {
    private final PluginListPanel panel;
    private final JList<TaskScheduler> list;
    private final PluginListModel model;

    HoverHandler(PluginListPanel panel, JList<TaskScheduler> list, PluginListModel model) {
        this.panel = panel;
        this.list = list;
        this.model = model;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        int index = list.locationToIndex(event.getPoint());
        list.setToolTipText(index < 0 ? null : panel.controller.getDisplayName(model.getItem(index, 0L)));
    }
}
