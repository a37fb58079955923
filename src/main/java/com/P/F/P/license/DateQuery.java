package com.P.F.P.license;

/** Query: the date of the named product. */
public class DateQuery extends TypeM {
  public DateQuery(String key) {
    super(key);
  }
}
