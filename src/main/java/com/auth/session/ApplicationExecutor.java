package com.auth.session;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Runs a step of the licensing run on a pooled thread once the project is there. */
final class ApplicationExecutor {
    private ApplicationExecutor() {
    }

    static void whenReady(Future<? extends Project> project, Consumer<Application> action) {
        CompletableFuture.runAsync(() -> {
            try {
                project.get();
            } catch (Exception e) {
                return;
            }
            action.accept(ApplicationManager.getApplication());
        });
    }

    static void runWhenReady(Future<? extends Project> project, Consumer<Application> action) {
        whenReady(project, action);
    }
}
