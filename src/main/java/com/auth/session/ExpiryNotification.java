package com.auth.session;

import com.P.F.P.license.GraceNotification;

/** GraceNotification under the name CertificateValidator uses. */
public class ExpiryNotification extends GraceNotification {
  public ExpiryNotification(ExpiryQuery query, Object graceEnd) {
    super(query, graceEnd);
  }
}
