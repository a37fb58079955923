package com.auth.profile;

import com.auth.plugin.core.ProductInfo;
import com.login.ui.AccountManager;
import com.plugin.init.TaskScheduler;

import java.util.function.Consumer;

import javax.swing.JComponent;

/** A product's licence panel under this build's names (com.F.k.S.license.PluginPanel). */
final class PluginPanel extends com.F.k.S.license.PluginPanel {
    /** The copy's caller also hands on its account and a plugin to activate, which the panel has no use for. */
    PluginPanel(ProductInfo product, PluginsSource source, AccountManager account, short keyHigh, short keyMiddle, int keyLow, String pluginToActivate) {
        super((char) keyHigh, product, source, keyMiddle, keyLow);
    }

    void initialize(long key, PluginListModel model) {
        addSelectionListener(key, model);
    }

    void setSelectionHandler(long key, Consumer<TaskScheduler> handler) {
        addSelectionListener(key, handler);
    }

    void setListener(long key, PluginPanelListener listener) {
        addSelectionListener(key, listener);
    }

    JComponent getSelectedPluginInfo() {
        return getDetailComponent(0L);
    }
}
