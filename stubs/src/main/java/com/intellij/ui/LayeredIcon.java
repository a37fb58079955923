// Stand-in for the IDE platform's LayeredIcon: icons painted over each other, each aligned by a SwingConstants position.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] constraints;

  public LayeredIcon(int layers) {
    icons = new Icon[layers];
    constraints = new int[layers];
  }

  public void setIcon(Icon icon, int layer, int constraint) {
    icons[layer] = icon;
    constraints[layer] = constraint;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] == null) {
        continue;
      }
      boolean bottom = constraints[i] == SwingConstants.SOUTH_WEST || constraints[i] == SwingConstants.SOUTH;
      icons[i].paintIcon(c, g, x, bottom ? y + getIconHeight() - icons[i].getIconHeight() : y);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (Icon icon : icons) {
      width = icon == null ? width : Math.max(width, icon.getIconWidth());
    }
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) {
      height = icon == null ? height : Math.max(height, icon.getIconHeight());
    }
    return height;
  }
}
