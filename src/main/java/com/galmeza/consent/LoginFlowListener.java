package com.galmeza.consent;

/**
 * Keeps the panel's code entry (loginFlow) at the one the model runs.
 */
class LoginFlowListener implements LicenseUrls.Listener {
  private final LoginPanel panel;

  LoginFlowListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    panel.loginFlow = panel.controller.getCodeTask();
  }
}
