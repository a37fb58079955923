package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

/**
 * Keeps the panel's code entry (session) at the one the model runs.
 */
class ConsentListener implements LicenseUrls.Listener {
  private final LoginPanel panel;

  ConsentListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    panel.session = panel.accountManager.getCodeTask();
  }
}
