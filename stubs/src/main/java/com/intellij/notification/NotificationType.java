// Stand-in for the IDE platform's NotificationType.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
