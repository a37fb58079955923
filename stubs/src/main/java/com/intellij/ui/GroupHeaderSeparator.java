// Stand-in for the IDE platform's GroupHeaderSeparator: a caption over an optional line.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GroupHeaderSeparator extends JPanel {
  private final JLabel caption = new JLabel();
  private final Insets insets;

  public GroupHeaderSeparator(Insets insets) {
    super(new BorderLayout());
    this.insets = insets;
    setOpaque(false);
    add(caption, BorderLayout.CENTER);
    setHideLine(false);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  public void setHideLine(boolean hide) {
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right),
        hide ? BorderFactory.createEmptyBorder() : BorderFactory.createMatteBorder(1, 0, 0, 0, JBColor.border())));
  }

  public void setCaptionCentered(boolean centered) {
    caption.setHorizontalAlignment(centered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
