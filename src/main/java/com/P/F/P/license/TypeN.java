package com.P.F.P.license;

/** Query: a value of the named product, converted. */
public class TypeN {
  private final String key;

  public TypeN(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
