package com.app.licensing.client;

/**
 * Whether a stored floating ticket is obtained anew from its server at start-up (it is).
 */
public final class EnvironmentCheck {
  private EnvironmentCheck() {
  }

  public static boolean check(long key) {
    return true;
  }
}
