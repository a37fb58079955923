/*
 * The product's dialog page addresses, built with the service key fixed at zero.
 */
package com.plugin.core.init.model;

import com.plugin.core.init.descriptor.DialogContext;
import com.plugin.init.TaskScheduler;

public class ConfigSource extends DialogContext {
    public ConfigSource(TaskScheduler product) {
        super(product, 0);
    }
}
