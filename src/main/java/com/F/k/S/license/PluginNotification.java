package com.F.k.S.license;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification of the plugin's group; {@code displayId} names it among the group's notifications.
 */
public class PluginNotification extends Notification {
    private final String displayId;

    public PluginNotification(String groupId, String title, String content, NotificationType type, String displayId) {
        super(groupId, title, content, type);
        this.displayId = displayId;
    }
}
