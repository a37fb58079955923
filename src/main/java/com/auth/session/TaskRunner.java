package com.auth.session;

import com.plugin.init.DelayedExecutor;
import com.plugin.init.StartupTask;
import com.plugin.remote.account.Asset;

import java.util.Date;
import java.util.function.Supplier;

/** Runs a licensing run again after a delay. */
public class TaskRunner {
    // the copies hand in no source of earlier licences (() -> null)
    public TaskRunner(Supplier<?> earlier) {
    }

    /** Runs the task again after the delay, unless the re-check is cancelled (dropped from the task's items) first. */
    public void schedule(long delayMillis, AbstractPluginStartup task) {
        StartupTask recheck = new StartupTask() {
            @Override
            public void cancel() {
                task.getItems().remove(this);
            }
        };
        task.getItems().add(recheck);
        DelayedExecutor.runLater(delayMillis, 0, () -> {
            if (task.getItems().remove(recheck)) {
                task.run();
            }
        });
    }

    public void savePayload(String name, Asset payload, Date date) {
    }
}
