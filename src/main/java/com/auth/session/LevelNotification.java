package com.auth.session;

import com.P.F.P.license.ThreadGuard;

/** ThreadGuard under the name CertificateValidator uses. */
public class LevelNotification extends ThreadGuard {
  public LevelNotification(NotificationLevel level, int daysLeft, String message) {
    super(level, daysLeft, message);
  }
}
