package com.P.F.P.license;

import com.F.k.S.license.XmlNotificationData;
import com.auth.session.NotificationLevel;

import java.util.Collections;

/** A licence notice: its level and text, with no title or links of its own. */
public class ThreadGuard extends XmlNotificationData implements NotificationInfo {
  public ThreadGuard(NotificationLevel level, int daysLeft, String message) {
    super(level, message, null, null, Collections.emptyList());
  }
}
