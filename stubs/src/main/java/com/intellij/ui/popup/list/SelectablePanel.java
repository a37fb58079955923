// Stand-in for the IDE platform's SelectablePanel: a panel around a row that fills a rounded selection behind it.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

public class SelectablePanel extends JPanel {
  private Color selectionColor;
  private int selectionArc;
  private Insets selectionInsets = new Insets(0, 0, 0, 0);

  public static SelectablePanel wrap(Component component) {
    SelectablePanel panel = new SelectablePanel();
    panel.setLayout(new BorderLayout());
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionColor(Color color) {
    selectionColor = color;
  }

  public void setSelectionArc(int arc) {
    selectionArc = arc;
  }

  public void setSelectionInsets(Insets insets) {
    selectionInsets = insets;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (selectionColor != null) {
      g.setColor(selectionColor);
      g.fillRoundRect(selectionInsets.left, selectionInsets.top, getWidth() - selectionInsets.left - selectionInsets.right,
          getHeight() - selectionInsets.top - selectionInsets.bottom, selectionArc, selectionArc);
    }
  }
}
