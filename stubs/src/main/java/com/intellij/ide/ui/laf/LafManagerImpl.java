// Stand-in for the IDE platform's LafManagerImpl: the host keeps the Swing look and feel's fonts.
package com.intellij.ide.ui.laf;

import javax.swing.UIDefaults;

public final class LafManagerImpl {
  private LafManagerImpl() {
  }

  public static void installMacOSXFonts(UIDefaults defaults) {
  }
}
