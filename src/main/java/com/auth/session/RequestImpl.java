package com.auth.session;

import com.F.k.S.license.LicenseHost;
import com.plugin.init.LicenseInfo;
import com.plugin.init.StartupListener;
import com.plugin.init.TaskScheduler;
import com.plugin.remote.account.Asset;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The licence request of a licensing run: its product, the licence state the run found and the run's account. */
public class RequestImpl implements LicenseHost {
    private final AbstractPluginStartup task;
    private final TaskScheduler product;
    private final String label;
    private final Map<TaskScheduler, LicenseInfo> infos = new HashMap<>();

    public RequestImpl(AbstractPluginStartup task, String sourceName, TaskScheduler product, StartupListener listener,
            String label) {
        this.task = task;
        this.product = product;
        this.label = label;
    }

    @Override
    public AuthService getContext() {
        return task.getService();
    }

    @Override
    public TaskScheduler getPrimaryItem() {
        return product;
    }

    @Override
    public TaskScheduler getSelectedItem() {
        return product;
    }

    @Override
    public Collection<TaskScheduler> getItems() {
        Collection<TaskScheduler> items = new ArrayList<>();
        for (PluginEntry entry : task.collectFlags(false, null)) {
            if (entry.getTask() != product) {
                items.add(entry.getTask());
            }
        }
        return items;
    }

    @Override
    public String getMessage() {
        return label;
    }

    @Override
    public LicenseInfo getLicenseInfo(TaskScheduler item) {
        return item == task.getStore().getProduct() ? task.getStore() : infos.computeIfAbsent(item, LicenseInfo::new);
    }

    @Override
    public String getDisplayName(TaskScheduler item) {
        return item.getProductName();
    }

    @Override
    public String getVersionName(TaskScheduler item) {
        return null;
    }

    @Override
    public Environment getEnvironment() {
        return GraphicsEnvironment::isHeadless;
    }

    @Override
    public Collection<?> getLicenses() {
        Asset asset = task.getStore().getAsset();
        return asset == null ? List.of() : List.of(asset);
    }

    @Override
    public void setAsset(TaskScheduler item, Asset asset) {
        getLicenseInfo(item).setAsset(asset);
    }

    @Override
    public void setActive(boolean active) {
        if (active) {
            task.setState(StartupListener.DONE);
        }
    }
}
