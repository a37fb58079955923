// Stand-in for the IDE platform's NotificationsConfiguration: how each notification group is displayed.
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationsConfiguration {
  private static final NotificationsConfiguration INSTANCE = new NotificationsConfiguration();
  private final Map<String, NotificationDisplayType> groups = new ConcurrentHashMap<>();

  public static NotificationsConfiguration getNotificationsConfiguration() {
    return INSTANCE;
  }

  /**
   * Only stored; unlike in the IDE, nothing here uses it to show notifications.
   */
  public void register(String groupId, NotificationDisplayType displayType) {
    groups.put(groupId, displayType);
  }
}
