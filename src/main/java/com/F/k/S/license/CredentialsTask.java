package com.F.k.S.license;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/**
 * Runs {@code task} once the application is ready; {@code consumer} is the caller's listener for the account's credentials.
 */
public class CredentialsTask implements ApplicationTask {
    private final Consumer<? super Credentials> consumer;
    private final Runnable task;

    public CredentialsTask(Consumer<? super Credentials> consumer, Runnable task) {
        this.consumer = consumer;
        this.task = task;
    }

    @Override
    public void run(Application application) {
        task.run();
    }
}
