package com.auth.session;

import com.P.F.P.license.LicenseQuery;

import java.util.Date;

/** Query (LicenseQuery under this verifier's name): whether the licence covers the named product at the dates. */
public class PeriodQuery extends LicenseQuery {
  public PeriodQuery(String key, Date baseDate, Date date, boolean allowsGrace) {
    super(key, baseDate, date, allowsGrace);
  }

  public String key() {
    return getKey();
  }

  public Date baseDate() {
    return getSecondaryDate();
  }

  public Date date() {
    return getReferenceDate();
  }

  public boolean allowsGrace() {
    return allowsGracePeriod();
  }
}
