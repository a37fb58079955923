package com.login.ui;

/**
 * Opaque guard of the log-in classes: no flags are set, which takes their working path.
 */
final class ControlFlags {
  private ControlFlags() {
  }

  static int[] current() {
    return null;
  }
}
