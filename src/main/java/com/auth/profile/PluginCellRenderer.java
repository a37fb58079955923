package com.auth.profile;

import com.F.k.S.license.PluginListCellRenderer;
import com.auth.plugin.core.ProductInfo;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** A product row, under this build's name: the licence dialog's PluginListCellRenderer. */
final class PluginCellRenderer implements ListCellRenderer<ProductInfo> {
    private final PluginListCellRenderer renderer;

    PluginCellRenderer(PluginsSource source, long key) {
        renderer = new PluginListCellRenderer(key, source);
    }

    Component getComponent(short keyHigh, short keyMiddle, JList list, int keyLow, ProductInfo item, int index, boolean selected, boolean focused) {
        return renderer.getListCellRendererComponent(list, item, index, selected, focused);
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends ProductInfo> list, ProductInfo item, int index, boolean selected, boolean focused) {
        return renderer.getListCellRendererComponent(list, item, index, selected, focused);
    }
}
