/*
 * The descriptor package's licence source under this package's name; it only passes the product
 * on.
 */
package com.plugin.core.init.model;

import com.plugin.init.TaskScheduler;

public class PluginDescriptorHolder extends com.plugin.core.init.descriptor.PluginDescriptorHolder {
    public PluginDescriptorHolder(TaskScheduler product) {
        super(product);
    }
}
