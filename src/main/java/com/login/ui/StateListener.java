package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

/**
 * Keeps the panel's running sign-in (pendingLogin) at the one the model runs.
 */
class StateListener implements LicenseUrls.Listener {
  private final LoginPanel panel;

  StateListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    panel.pendingLogin = panel.accountManager.getPendingLogin();
  }
}
