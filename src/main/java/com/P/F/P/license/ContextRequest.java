package com.P.F.P.license;

/** Query: the day after the named product's end date. */
public class ContextRequest {
  private final String key;

  public ContextRequest(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
