package com.galmeza.consent;

import com.login.ui.ViewSwitchListener;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * The card switching of the log-in screen under the name one log-in panel uses; see ViewSwitchListener.
 */
class CardSwitcher extends ViewSwitchListener {
  CardSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    super(panel.controller, layout, cards);
  }
}
