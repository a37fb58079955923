package com.login.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.JTextField;

/**
 * The look of the code field.
 */
public class InputFieldDecorator {
  protected InputFieldDecorator() {
  }

  public static void decorate(JBTextField field) {
    field.setHorizontalAlignment(JTextField.CENTER);
  }
}
