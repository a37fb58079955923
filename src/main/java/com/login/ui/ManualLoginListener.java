package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

/**
 * In the manual log-in the screen has no card switching of its own: this listener shows the code card while a code
 * entry runs, and once signed in the panel finishes and closes.
 */
class ManualLoginListener implements LicenseUrls.Listener {
  private final LoginPanel panel;
  private boolean closed;
  private ViewSwitchListener cards;

  ManualLoginListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    if (!closed && panel.accountManager.snapshot() == LoginStatus.LOGGED_IN) {
      closed = true;
      panel.closeAndNotify(0x37f9c470a440L ^ 0x5e8f0ef1912aL);
    } else if (!closed) {
      cards = cards != null ? cards : ViewSwitchListener.inside(panel.accountManager, panel);
      cards.loginStateChanged(state);
    }
  }
}
