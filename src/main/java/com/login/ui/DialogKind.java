package com.login.ui;

/**
 * Why the log-in dialog is shown: for an EAP build, a plain log-in, or a log-in asked for by hand (no card switching).
 */
public enum DialogKind {
  EAPContext, SimpleLoginContext, ManualLoginContext;

  String titleText(long key, String userName) {
    return userName;
  }

  String initialCard(AccountManager accountManager, long key) {
    return accountManager.snapshot().name();
  }
}
