/*
 * Puts a tool tip on the licence dialog's product list that follows the mouse. It works out which
 * row lies under the pointer and shows that row's product name through the host. The product comes
 * from the list's model.
 */
package com.F.k.S.license;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/** Shows the product's name as the list's tool tip while the mouse is over its row. */
public class HoverHandler extends MouseMotionAdapter {
    private final LicenseHost host;
    private final JList<?> list;
    private final PluginListModel model;

    HoverHandler(PluginListPanel panel, JList<?> list, PluginListModel model) {
        // The panel's controller is the host that supplies the product names.
        this(panel.controller, list, model);
    }

    protected HoverHandler(LicenseHost host, JList<?> list, PluginListModel model) {
        this.host = host;
        this.list = list;
        this.model = model;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        // JList gives -1 only for an empty list. A point below the last row maps to the nearest
        // row, so that row's name is shown.
        int index = list.locationToIndex(event.getPoint());
        // A null text removes the tool tip while the list has no rows.
        list.setToolTipText(index < 0 ? null : host.getDisplayName(model.getItem(index, 0L)));
    }
}
