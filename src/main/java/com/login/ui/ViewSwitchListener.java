package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;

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

  /** The switching of the cards panel inside the log-in screen, for a listener that is given only the screen. */
  public static ViewSwitchListener inside(AccountManager model, Container screen) {
    for (Component child : screen.getComponents()) {
      if (child instanceof JPanel && ((JPanel) child).getLayout() instanceof CardLayout) {
        return new ViewSwitchListener(model, (CardLayout) ((JPanel) child).getLayout(), (JPanel) child);
      }
    }
    return null;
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
