// Stand-in for the IDE platform's ActionLink: a button drawn as a link.
package com.intellij.ui.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ActionLink extends JButton {
  public ActionLink(String text, ActionListener listener) {
    super(text);
    addActionListener(listener);
    setForeground(new Color(0x2470b3));
    setBorderPainted(false);
    setContentAreaFilled(false);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }
}
