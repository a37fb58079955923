package com.F.k.S.license;

import com.intellij.openapi.application.Application;

/**
 * Work run on the event thread once the application is ready ({@link AppSupport#runWhenReady}).
 */
@FunctionalInterface
public interface ApplicationTask {
    void run(Application application);

    default void onDisposed() {
    }
}
