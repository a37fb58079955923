package com.galmeza.consent;

import com.login.ui.ViewSwitchListener;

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
    if (!closed && panel.controller.getLoginState() == LoginState.LOGGED_IN) {
      closed = true;
      panel.onCancel(0x598330862fefL ^ 0x7acb9c599cfcL);
    } else if (!closed) {
      cards = cards != null ? cards : ViewSwitchListener.inside(panel.controller, panel);
      cards.loginStateChanged(state);
    }
  }
}
