package com.auth.session;

import com.plugin.init.TaskScheduler;

/** The runner of one product's licensing run, named after the run's source. */
public class SessionKey extends TaskRunner {
    public SessionKey(String sourceName, TaskScheduler product) {
        super(() -> null);
    }
}
