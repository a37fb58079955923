// Stand-in for the IDE platform's AppUIUtil: the application icon is a plain painted square.
package com.intellij.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return AllIcons.square(size, size, 0x21D789);
  }
}
