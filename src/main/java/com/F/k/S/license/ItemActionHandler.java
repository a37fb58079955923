package com.F.k.S.license;

import com.plugin.init.TaskScheduler;

import java.util.function.Consumer;

/** When a product's licence changes in its panel, its row is selected in the licence dialog's list. */
final class ItemActionHandler implements Consumer<TaskScheduler> {
    private final PluginListPanel panel;

    ItemActionHandler(PluginListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(TaskScheduler item) {
        panel.pluginList.setSelectedValue(item, true);
    }
}
