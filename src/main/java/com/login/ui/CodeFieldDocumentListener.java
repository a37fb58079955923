package com.login.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editing the code clears the field's error mark.
 */
public class CodeFieldDocumentListener implements DocumentListener {
  private final Runnable clearMark;

  CodeFieldDocumentListener(LoginPanel panel, JBTextField field) {
    this(() -> LoginPanel.setComponentProperties(field, 0x71d833379a59L ^ 0x1e7cd6b4d6a6L ^ 0x29d6662952cbL, null));
  }

  protected CodeFieldDocumentListener(Runnable clearMark) {
    this.clearMark = clearMark;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    clearMark.run();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    clearMark.run();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    clearMark.run();
  }
}
