// Stand-in for the IDE platform's ScaleContext (the stand-in scales by 1).
package com.intellij.ui.scale;

public final class ScaleContext {
  private ScaleContext() {
  }

  public static ScaleContext create() {
    return new ScaleContext();
  }
}
