package com.galmeza.consent;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editing the code clears the field's error mark.
 */
class TokenDocumentListener implements DocumentListener {
  private static final long ERROR_KEY = 0x2c1516063b8bL ^ 0x62e623715f54L ^ 0x2315ac55a3d1L;
  private final JBTextField field;

  TokenDocumentListener(LoginPanel panel, JBTextField field) {
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    LoginPanel.markInvalid(field, null, (char) (ERROR_KEY >>> 48), (short) (ERROR_KEY << 16 >>> 48), (int) ERROR_KEY);
  }
}
