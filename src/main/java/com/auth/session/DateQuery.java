package com.auth.session;

/** Query (DateQuery of the other build): the date of the named product. */
public class DateQuery extends com.P.F.P.license.DateQuery {
  public DateQuery(String key) {
    super(key);
  }

  public String key() {
    return getKey();
  }
}
