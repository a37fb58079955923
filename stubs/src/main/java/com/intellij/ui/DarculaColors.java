// Stand-in for the IDE platform's DarculaColors.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color RED = new Color(0xBC3F3C);

  private DarculaColors() {
  }
}
