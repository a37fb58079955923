package com.galmeza.consent;

import com.login.ui.ButtonStateListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextField;

/**
 * Fills the code card for each new code entry; see ButtonStateListener.
 */
class TokenFormUpdater extends ButtonStateListener {
  TokenFormUpdater(LoginPanel panel, JEditorPane pane, JTextField field, JButton button) {
    super(panel.controller, pane, field, button);
  }
}
