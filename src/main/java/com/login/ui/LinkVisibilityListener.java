package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import com.intellij.ui.components.ActionLink;

/**
 * Shows the back link while a code entry runs.
 */
public class LinkVisibilityListener implements LicenseUrls.Listener {
  private final AccountManager model;
  private final ActionLink link;

  LinkVisibilityListener(LoginPanel panel, ActionLink link) {
    this(panel.accountManager, link);
  }

  protected LinkVisibilityListener(AccountManager model, ActionLink link) {
    this.model = model;
    this.link = link;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    link.setVisible(model.getCodeTask() != null);
  }
}
