package com.galmeza.consent;

/**
 * Why the log-in dialog is shown: for an EAP build, a plain log-in, or a log-in asked for by hand (no card switching).
 */
public enum LoginContext {
  EAPContext, SimpleLoginContext, ManualLoginContext;

  String headingText(long key, String userName) {
    return userName;
  }

  String cardName(long key, LoginController controller) {
    return controller.getLoginState().name();
  }
}
