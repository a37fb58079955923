package com.plugin.init;

/** The licensing error and feedback dialogs of a product. */
public interface ErrorDialogContract {
    void showError(TaskScheduler task);

    boolean showFeedbackDialog(TaskScheduler task, boolean isActive, boolean isExpired);
}
