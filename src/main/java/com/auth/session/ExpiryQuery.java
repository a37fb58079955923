package com.auth.session;

import com.P.F.P.license.Entry;

import java.util.Date;

/** Query (Entry under this verifier's name): the expiry notice for the named product. */
public class ExpiryQuery extends Entry {
  public ExpiryQuery(String key, Date referenceDate, String displayName) {
    super(key, referenceDate, displayName);
  }

  public String key() {
    return getKey();
  }

  public Date referenceDate() {
    return getDate();
  }

  public String displayName() {
    return getName();
  }
}
