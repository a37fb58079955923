package com.galmeza.consent;

import com.login.ui.FieldListener;

import javax.swing.JTextField;

/**
 * Empties the code field for each new code entry; see FieldListener.
 */
class TokenFieldListener extends FieldListener {
  TokenFieldListener(LoginPanel panel, JTextField field) {
    super(panel.controller, field);
  }
}
