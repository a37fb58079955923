package com.auth.session;

/**
 * The obfuscator's guard for this package: no flags, so the code takes its real path.
 */
final class CallGuard {
  private CallGuard() {
  }

  static int[] flags() {
    return null;
  }
}
