package com.auth.profile;

import com.F.k.S.license.CredentialsTask;

import java.util.function.Consumer;

/**
 * Runs a task once the application has started ({@link CredentialsTask} under this build's name).
 */
class ConsumerRunnable extends CredentialsTask implements StartupTask {
    ConsumerRunnable(Consumer<? super FeedbackResponse> callback, Runnable task) {
        super(callback, task);
    }
}
