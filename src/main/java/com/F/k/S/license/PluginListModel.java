package com.F.k.S.license;

import com.plugin.init.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractListModel;

/** The rows of the licence dialog's product list: the primary product, then the paid plugins' products. */
public class PluginListModel extends AbstractListModel<TaskScheduler> implements Consumer<TaskScheduler> {
    private final List<TaskScheduler> items = new ArrayList<>();

    public PluginListModel(long key, LicenseHost host) {
        if (host.getPrimaryItem() != null) {
            items.add(host.getPrimaryItem());
        }
        items.addAll(host.getItems());
    }

    public void addItem(TaskScheduler item, long key) {
        items.add(item);
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    public TaskScheduler getItem(int index, long key) {
        return items.get(index);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public TaskScheduler getElementAt(int index) {
        return items.get(index);
    }

    /** A product's licence changed: its row is drawn again. */
    @Override
    public void accept(TaskScheduler item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            fireContentsChanged(this, index, index);
        }
    }
}
