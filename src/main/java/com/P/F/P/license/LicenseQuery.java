package com.P.F.P.license;

import java.util.Date;

/** Query: whether the licence covers the named product at the given dates. */
public class LicenseQuery {
  private final String key;
  private final Date secondaryDate;
  private final Date referenceDate;
  private final boolean gracePeriod;

  public LicenseQuery(String key, Date secondaryDate, Date referenceDate, boolean gracePeriod) {
    this.key = key;
    this.secondaryDate = secondaryDate;
    this.referenceDate = referenceDate;
    this.gracePeriod = gracePeriod;
  }

  public String getKey() {
    return key;
  }

  public Date getSecondaryDate() {
    return secondaryDate;
  }

  public Date getReferenceDate() {
    return referenceDate;
  }

  public boolean allowsGracePeriod() {
    return gracePeriod;
  }
}
