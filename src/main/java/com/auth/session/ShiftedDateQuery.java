package com.auth.session;

/** Query: the named product's date moved by a number of days. */
public class ShiftedDateQuery {
  private final String key;
  private final int days;

  public ShiftedDateQuery(String key, int days) {
    this.key = key;
    this.days = days;
  }

  public String key() {
    return key;
  }

  public int days() {
    return days;
  }
}
