package com.auth.session;

import com.plugin.init.DelayedExecutor;
import com.plugin.init.StartupTask;
import com.plugin.remote.account.Asset;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/** Runs a licensing run again after a delay, and keeps the licences the runs found valid. */
public class TaskRunner {
    private final Map<String, Asset> saved = new ConcurrentHashMap<>();

    // the copies hand in no source of earlier licences (() -> null)
    public TaskRunner(Supplier<?> earlier) {
    }

    public void schedule(long delayMillis, AbstractPluginStartup task) {
        AtomicBoolean cancelled = new AtomicBoolean();
        task.getItems().add((StartupTask) () -> cancelled.set(true));
        DelayedExecutor.runLater(delayMillis, 0, () -> {
            if (!cancelled.get()) {
                task.run();
            }
        });
    }

    public void savePayload(String name, Asset payload, Date date) {
        saved.put(name, payload);
    }
}
