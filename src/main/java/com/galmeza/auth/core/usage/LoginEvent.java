package com.galmeza.auth.core.usage;

/**
 * Where a log-in event of the usage statistics comes from.
 */
public enum LoginEvent {
  LoginDialog
}
