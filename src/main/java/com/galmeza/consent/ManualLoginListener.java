package com.galmeza.consent;

/**
 * In the manual log-in the screen does not switch cards: once signed in, the panel finishes and closes.
 */
class ManualLoginListener implements LicenseUrls.Listener {
  private final LoginPanel panel;
  private boolean closed;

  ManualLoginListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    if (!closed && panel.controller.getLoginState() == LoginState.LOGGED_IN) {
      closed = true;
      panel.onCancel(0x598330862fefL ^ 0x7acb9c599cfcL);
    }
  }
}
