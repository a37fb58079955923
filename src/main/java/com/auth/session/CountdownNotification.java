package com.auth.session;

import com.P.F.P.license.DaysLeftNotification;

/** DaysLeftNotification under the name CertificateValidator uses. */
public class CountdownNotification extends DaysLeftNotification {
  public CountdownNotification(ExpiryQuery query, int daysLeft) {
    super(query, daysLeft);
  }
}
