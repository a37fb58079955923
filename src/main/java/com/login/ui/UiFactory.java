/*
 * Holds the log-in screen's hint colour and builds its buttons, each wired to the listener it is
 * given.
 */
package com.login.ui;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Buttons and colours of the log-in screen.
 */
public class UiFactory {
  public static final Color HINT_COLOR = Color.GRAY;

  protected UiFactory() {
  }

  public static JButton createButton(String text, long key, ActionListener listener) {
    JButton button = new JButton(text);
    button.addActionListener(listener);
    return button;
  }
}
