package com.login.ui;

/**
 * Whether an account is signed in; the names are the log-in screen's card names.
 */
public enum LoginStatus {
  LOGGED_OUT, LOGGED_IN
}
