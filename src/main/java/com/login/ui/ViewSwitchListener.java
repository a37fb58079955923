package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Shows the code card (the last one) while a code entry runs, else the card of the status.
 */
public class ViewSwitchListener implements LicenseUrls.Listener, AccountManager.StatusListener {
  private final AccountManager model;
  private final CardLayout layout;
  private final JPanel cards;

  ViewSwitchListener(LoginPanel panel, CardLayout layout, JPanel cards) {
    this(panel.accountManager, layout, cards);
  }

  protected ViewSwitchListener(AccountManager model, CardLayout layout, JPanel cards) {
    this.model = model;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    if (model.getCodeTask() != null) {
      layout.last(cards);
    } else {
      layout.show(cards, model.snapshot().name());
    }
  }

  @Override
  public void update(LoginStatus status) {
    loginStateChanged(null);
  }
}
