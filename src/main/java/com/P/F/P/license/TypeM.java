package com.P.F.P.license;

/** Query: the date of the named product. */
public class TypeM {
  private final String key;

  public TypeM(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
