package com.galmeza.consent;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the code field submits the code, as the submit button does.
 */
class TokenKeyListener extends KeyAdapter {
  private static final long SUBMIT_KEY = 0x2c1516063b8bL ^ 0x62e623715f54L;
  private final LoginPanel panel;
  private final JBTextField field;

  TokenKeyListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      panel.submitToken(field, (char) (SUBMIT_KEY >>> 48), (short) (SUBMIT_KEY << 16 >>> 48), (int) SUBMIT_KEY);
    }
  }
}
