package com.galmeza.consent;

/**
 * Keeps the panel's running sign-in (session) at the one the model runs.
 */
class LoginSessionListener implements LicenseUrls.Listener {
  private final LoginPanel panel;

  LoginSessionListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    panel.session = panel.controller.getPendingLogin();
  }
}
