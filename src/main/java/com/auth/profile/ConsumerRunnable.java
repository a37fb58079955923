package com.auth.profile;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/**
 * Runs {@code task} once the application has started; {@code callback} is the caller's listener for the account.
 */
class ConsumerRunnable implements StartupTask {
    private final Consumer<? super FeedbackResponse> callback;
    private final Runnable task;

    ConsumerRunnable(Consumer<? super FeedbackResponse> callback, Runnable task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run(Application application) {
        task.run();
    }
}
