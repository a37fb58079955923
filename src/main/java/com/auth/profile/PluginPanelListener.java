package com.auth.profile;

import com.plugin.init.TaskScheduler;

import java.util.function.Consumer;

/** When a product's licence changes in its panel, its row is selected in the list. */
final class PluginPanelListener implements Consumer<TaskScheduler> {
    private final PluginSelectionPanel panel;

    PluginPanelListener(PluginSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(TaskScheduler item) {
        panel.pluginList.setSelectedValue(item, true);
    }
}
