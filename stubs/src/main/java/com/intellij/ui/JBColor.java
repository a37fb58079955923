// Stand-in for the IDE platform's JBColor: a colour for the light theme (the stand-in has no dark theme).
package com.intellij.ui;

import java.awt.Color;

import javax.swing.UIManager;

public class JBColor extends Color {
  public static final Color PINK = new Color(0xFF, 0xAF, 0xAF);
  public static final Color gray = Color.GRAY;

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  /** A theme colour by key; the stand-in's theme has none, so the default is used. */
  public static Color namedColor(String key, Color defaultColor) {
    return defaultColor;
  }

  public static Color background() {
    return UIManager.getColor("Panel.background");
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }
}
