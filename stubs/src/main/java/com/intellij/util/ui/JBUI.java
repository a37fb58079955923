// Stand-in for the IDE platform's JBUI: borders, insets and theme sizes; the stand-in scales by 1.
package com.intellij.util.ui;

import com.intellij.util.ui.components.BorderLayoutPanel;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
  private JBUI() {
  }

  public static int scale(int size) {
    return size;
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insetsTop(int top) {
    return insets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return insets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static final class Borders {
    private Borders() {
    }

    public static Border empty() {
      return empty(0);
    }

    public static Border customLine(Color color) {
      return BorderFactory.createLineBorder(color);
    }

    public static Border empty(int size) {
      return empty(size, size, size, size);
    }

    public static Border empty(int topBottom, int leftRight) {
      return empty(topBottom, leftRight, topBottom, leftRight);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border empty(Insets insets) {
      return empty(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border emptyRight(int right) {
      return empty(0, 0, 0, right);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }
  }

  public static final class Panels {
    private Panels() {
    }

    public static BorderLayoutPanel simplePanel() {
      return new BorderLayoutPanel();
    }
  }

  public static final class CurrentTheme {
    private CurrentTheme() {
    }

    public static final class Popup {
      private Popup() {
      }

      public static final class Selection {
        public static final Size ARC = new Size(8);
        public static final Size LEFT_RIGHT_INSET = new Size(6);

        private Selection() {
        }
      }
    }
  }

  /** A theme size. */
  public static final class Size {
    private final int value;

    Size(int value) {
      this.value = value;
    }

    public int get() {
      return value;
    }
  }
}
