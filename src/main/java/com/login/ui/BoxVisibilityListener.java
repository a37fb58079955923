package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import javax.swing.Box;

/**
 * Shows the waiting box with its cancel link while a sign-in runs.
 */
public class BoxVisibilityListener implements LicenseUrls.Listener {
  private final AccountManager model;
  private final Box box;

  BoxVisibilityListener(LoginPanel panel, Box box) {
    this(panel.accountManager, box);
  }

  protected BoxVisibilityListener(AccountManager model, Box box) {
    this.model = model;
    this.box = box;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    box.setVisible(model.getPendingLogin() != null);
  }
}
