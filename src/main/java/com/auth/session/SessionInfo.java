package com.auth.session;

import com.plugin.init.Session;
import com.plugin.init.TaskScheduler;

/** The product a licensing run works for, under the run's name. */
public class SessionInfo implements Session {
    private final TaskScheduler product;

    public SessionInfo(TaskScheduler product, String name, int index) {
        this.product = product;
    }

    @Override
    public TaskScheduler getPlugins() {
        return product;
    }
}
