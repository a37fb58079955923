package com.auth.session;

/**
 * The obfuscator's guard before a password log-in: it lets the log-in go on.
 */
final class LoginGuard {
  private LoginGuard() {
  }

  static void check() {
  }
}
