package com.jetbrains.F.F;

/**
 * A licence server's answer could not be checked or carried.
 */
public class a extends Exception {
  public a(String message) {
    super(message);
  }
}
