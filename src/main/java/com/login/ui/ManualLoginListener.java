package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import java.awt.Container;

/**
 * In the manual log-in the screen has no card switching of its own: this listener shows the code card while a code
 * entry runs, and once signed in the panel finishes and closes.
 */
public class ManualLoginListener implements LicenseUrls.Listener {
  private final AccountManager model;
  private final Container screen;
  private final Runnable finish;
  private boolean closed;
  private ViewSwitchListener cards;

  ManualLoginListener(LoginPanel panel) {
    this(panel.accountManager, panel, () -> panel.closeAndNotify(0x37f9c470a440L ^ 0x5e8f0ef1912aL));
  }

  protected ManualLoginListener(AccountManager model, Container screen, Runnable finish) {
    this.model = model;
    this.screen = screen;
    this.finish = finish;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    if (!closed && model.snapshot() == LoginStatus.LOGGED_IN) {
      closed = true;
      finish.run();
    } else if (!closed) {
      cards = cards != null ? cards : ViewSwitchListener.inside(model, screen);
      cards.loginStateChanged(state);
    }
  }
}
