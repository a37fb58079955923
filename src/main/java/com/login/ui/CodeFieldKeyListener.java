package com.login.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the code field submits the code, as the submit button does.
 */
class CodeFieldKeyListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JBTextField field;

  CodeFieldKeyListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      panel.submitLogin(field, 0x71d833379a59L ^ 0x1e7cd6b4d6a6L);
    }
  }
}
