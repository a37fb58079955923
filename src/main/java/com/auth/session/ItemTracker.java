package com.auth.session;

import com.plugin.init.StartupTask;
import com.plugin.remote.account.Asset;

import java.util.Collection;

/** Tracks the steps a licensing run scheduled and the licence it found. */
public class ItemTracker {
    protected final AbstractPluginStartup task;
    private final Collection<StartupTask> items;

    public ItemTracker(AbstractPluginStartup task, Collection<StartupTask> items) {
        this.task = task;
        this.items = items;
    }

    public Collection<StartupTask> getItems() {
        return items;
    }

    public String getName() {
        return task.getContext().getPlugins().getProductCode();
    }

    public Asset getCurrentPayload() {
        return task.getStore().getAsset();
    }
}
