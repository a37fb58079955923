/*
 * A notification that hands its group, title, content and type to the platform's Notification.
 */
package com.F.k.S.license;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification of the plugin's group.
 */
public class PluginNotification extends Notification {
    public PluginNotification(String groupId, String title, String content, NotificationType type, String displayId) {
        super(groupId, title, content, type);
    }
}
