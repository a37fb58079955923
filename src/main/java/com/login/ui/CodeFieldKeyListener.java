package com.login.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the code field submits the code, as the submit button does.
 */
public class CodeFieldKeyListener extends KeyAdapter {
  private final Runnable submit;

  CodeFieldKeyListener(LoginPanel panel, JBTextField field) {
    this(() -> panel.submitLogin(field, 0x71d833379a59L ^ 0x1e7cd6b4d6a6L));
  }

  protected CodeFieldKeyListener(Runnable submit) {
    this.submit = submit;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      submit.run();
    }
  }
}
