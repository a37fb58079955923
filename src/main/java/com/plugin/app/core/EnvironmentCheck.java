package com.plugin.app.core;

/**
 * Whether the user's idle time is ignored when a floating ticket is checked (it is not).
 */
public final class EnvironmentCheck {
  private EnvironmentCheck() {
  }

  public static boolean isActive(long key) {
    return false;
  }
}
