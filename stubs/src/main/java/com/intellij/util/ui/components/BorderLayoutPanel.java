// Stand-in for the IDE platform's BorderLayoutPanel: a JPanel with a BorderLayout.
package com.intellij.util.ui.components;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class BorderLayoutPanel extends JPanel {
  public BorderLayoutPanel() {
    super(new BorderLayout());
  }

  public BorderLayoutPanel addToTop(Component component) {
    add(component, BorderLayout.NORTH);
    return this;
  }

  public BorderLayoutPanel addToLeft(Component component) {
    add(component, BorderLayout.WEST);
    return this;
  }
}
