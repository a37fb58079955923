package com.galmeza.consent;

import com.intellij.ui.components.JBTextField;
import com.login.ui.InputFieldDecorator;

/**
 * The look of the code field under the name one log-in panel uses; see InputFieldDecorator.
 */
public final class FieldStyler extends InputFieldDecorator {
  public static void style(JBTextField field) {
    decorate(field);
  }
}
