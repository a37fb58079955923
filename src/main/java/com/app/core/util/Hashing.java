package com.app.core.util;

/**
 * Hashes a name into the id a client sends with its requests.
 */
public final class Hashing {
  private Hashing() {
  }

  public static int hash(short k1, short k2, int k3, String name) {
    return name == null ? 0 : name.hashCode();
  }
}
