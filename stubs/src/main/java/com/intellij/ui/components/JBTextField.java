// Stand-in for the IDE platform's JBTextField: a text field that shows its empty text while it is empty.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText();

  public StatusText getEmptyText() {
    return emptyText;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getText().isEmpty() && emptyText.getText() != null) {
      g.setColor(Color.GRAY);
      g.drawString(emptyText.getText(), getInsets().left + 2, getHeight() / 2 + g.getFontMetrics().getAscent() / 2 - 2);
    }
  }
}
