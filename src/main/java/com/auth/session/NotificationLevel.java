package com.auth.session;

import com.intellij.notification.NotificationType;

/**
 * The level of a licensing notification, and the platform notification type it is shown as.
 */
public enum NotificationLevel {
    ERR, WARN, INFO;

    public NotificationType toNotificationType() {
        switch (this) {
            case ERR: return NotificationType.ERROR;
            case WARN: return NotificationType.WARNING;
            default: return NotificationType.INFORMATION;
        }
    }
}
