// Stand-in for the IDE platform's AllIcons: the few icons the plugin draws, as plain painted shapes.
package com.intellij.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The icons here are rounded squares painted in a fixed size and colour, unlike the platform's
 * AllIcons, which loads image files.
 */
public final class AllIcons {
  private AllIcons() {
  }

  public static Icon square(int width, int height, int rgb) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(new Color(rgb));
        g.fillRoundRect(x, y, width, height, width / 4, height / 4);
      }

      @Override
      public int getIconWidth() {
        return width;
      }

      @Override
      public int getIconHeight() {
        return height;
      }
    };
  }

  public static final class General {
    public static final Icon SuccessLogin = square(16, 16, 0x5FB865);
    public static final Icon NotificationWarning = square(16, 16, 0xF2C55C);

    private General() {
    }
  }

  public static final class Plugins {
    public static final Icon PluginLogo = square(40, 40, 0x3574F0);
    public static final Icon Disabled = square(14, 14, 0xDB3B4B);

    private Plugins() {
    }
  }
}
