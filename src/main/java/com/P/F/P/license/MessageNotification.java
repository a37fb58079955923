package com.P.F.P.license;

import com.auth.session.NotificationLevel;

/** A licence warning with a message. */
public class MessageNotification extends ThreadGuard {
  public MessageNotification(String message) {
    super(NotificationLevel.WARN, 0, message);
  }
}
