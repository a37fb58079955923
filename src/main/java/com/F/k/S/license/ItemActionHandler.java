package com.F.k.S.license;

import com.plugin.init.TaskScheduler;

import java.util.function.Consumer;

import javax.swing.JList;

/** When a product's licence changes in its panel, its row is selected in the licence dialog's list. */
public class ItemActionHandler implements Consumer<TaskScheduler> {
    private final JList<?> list;

    ItemActionHandler(PluginListPanel panel) {
        this(panel.pluginList);
    }

    protected ItemActionHandler(JList<?> list) {
        this.list = list;
    }

    @Override
    public void accept(TaskScheduler item) {
        list.setSelectedValue(item, true);
    }
}
