package com.plugin.core.init.descriptor;

import com.plugin.init.TaskScheduler;

/** A licence source of a product: the product whose licence document it reads. */
public class PluginDescriptorHolder {
    private final TaskScheduler product;

    public PluginDescriptorHolder(TaskScheduler product) {
        this.product = product;
    }

    public TaskScheduler getProduct() {
        return product;
    }
}
