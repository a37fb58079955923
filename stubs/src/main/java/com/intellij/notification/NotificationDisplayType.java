// Stand-in for the IDE platform's NotificationDisplayType.
package com.intellij.notification;

public enum NotificationDisplayType {
  BALLOON, STICKY_BALLOON
}
