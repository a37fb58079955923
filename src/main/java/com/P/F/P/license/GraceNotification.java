package com.P.F.P.license;

import com.auth.session.NotificationLevel;

/** A trial's notice that it runs on in its grace period, for the product of the query. */
public class GraceNotification extends ThreadGuard {
  public GraceNotification(Entry entry, Object graceEnd) {
    super(NotificationLevel.WARN, 0, entry.getName());
  }
}
