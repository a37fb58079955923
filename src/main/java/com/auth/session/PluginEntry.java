package com.auth.session;

import com.P.F.P.license.FileDocumentStore;
import com.app.core.report.CrashReport;
import com.plugin.core.init.descriptor.PluginDescriptorHolder;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.init.TaskScheduler;
import com.plugin.remote.account.Asset;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/** One licence source of a licensing run: checks the licence document of its product. */
public class PluginEntry extends ItemTracker {
    private final PluginDescriptorHolder holder;
    private final String label;
    private final File file;
    private volatile Asset payload;

    public PluginEntry(AbstractPluginStartup task, PluginDescriptorHolder holder, String label, File file) {
        super(task, new ArrayList<>());
        this.holder = holder;
        this.label = label;
        this.file = file;
    }

    /** Reads the product's licence document; the licence it holds, if valid, becomes the payload. */
    void check() {
        TaskScheduler product = getTask();
        CrashReport document = new FileDocumentStore(new ProductInfo(product.getProductCode(), product.getProductName()),
                new Date(), new Date(), null, file.getPath(), file.getPath()).load();
        payload = document instanceof Asset && ((Asset) document).isAvailable() ? (Asset) document : null;
    }

    public Asset getPayload() {
        return payload;
    }

    public TaskScheduler getTask() {
        return holder.getProduct();
    }

    public TaskScheduler getContext() {
        return getTask();
    }
}
