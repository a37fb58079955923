package com.auth.profile;

import com.auth.plugin.core.ProductInfo;
import com.plugin.init.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractListModel;

/** The rows of the product list: the current product, then the child products. */
final class PluginListModel extends AbstractListModel<ProductInfo> implements Consumer<TaskScheduler> {
    private final List<ProductInfo> items = new ArrayList<>();

    PluginListModel(short keyHigh, PluginsSource source, short keyMiddle, int keyLow) {
        if (source.getCurrentProduct() != null) {
            items.add(source.getCurrentProduct());
        }
        items.addAll(source.getChildProducts());
    }

    void addItem(ProductInfo item, long key) {
        items.add(item);
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    ProductInfo getProduct(long key, int index) {
        return items.get(index);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public ProductInfo getElementAt(int index) {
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
