package com.app.auth.login.statistics;

/**
 * Where a log-in event of the usage statistics comes from.
 */
public enum LoginEventType {
  LoginDialog
}
