package com.F.k.S.license;

import com.intellij.ide.AppLifecycleListener;

/**
 * Runs {@code task} when the application announces that it has started.
 */
public class AppStartedListener implements AppLifecycleListener {
    private final Runnable task;

    public AppStartedListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void appStarted() {
        task.run();
    }
}
