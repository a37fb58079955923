package com.auth.profile;

import com.F.k.S.license.PluginNotification;
import com.intellij.notification.NotificationType;

/**
 * A notification of the plugin's group.
 */
class NotificationRecord extends PluginNotification {
    NotificationRecord(String groupId, String title, String content, NotificationType type, String displayId) {
        super(groupId, title, content, type, displayId);
    }
}
