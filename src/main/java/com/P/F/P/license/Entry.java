package com.P.F.P.license;

import java.util.Date;

/** Query: the expiry notice for the named product, shown under its display name. */
public class Entry {
  private final String key;
  private final Date date;
  private final String name;

  public Entry(String key, Date date, String name) {
    this.key = key;
    this.date = date;
    this.name = name;
  }

  public String getKey() {
    return key;
  }

  public Date getDate() {
    return date;
  }

  public String getName() {
    return name;
  }
}
