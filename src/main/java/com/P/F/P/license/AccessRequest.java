package com.P.F.P.license;

import java.util.Date;

/** Query: whether the named product's date falls after the given date. */
public class AccessRequest {
  private final String key;
  private final Date date;

  public AccessRequest(String key, Date date) {
    this.key = key;
    this.date = date;
  }

  public String getKey() {
    return key;
  }

  public Date getDate() {
    return date;
  }
}
