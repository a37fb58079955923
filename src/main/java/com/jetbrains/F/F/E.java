package com.jetbrains.F.F;

/**
 * A licence server asked for information about the client to be collected.
 */
public class E extends Exception {
  public E(String message) {
    super(message);
  }
}
