package com.P.F.P.license;

import com.auth.session.NotificationLevel;

/** A trial's notice of the days left, for the product of the query. */
public class DaysLeftNotification extends ThreadGuard {
  public DaysLeftNotification(Entry entry, int daysLeft) {
    super(NotificationLevel.WARN, daysLeft, entry.getName());
  }
}
