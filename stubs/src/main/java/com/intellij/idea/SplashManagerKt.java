// Stand-in for the IDE platform's splash manager (older package): the host shows no splash screen.
package com.intellij.idea;

public final class SplashManagerKt {
  private SplashManagerKt() {
  }

  public static void hideSplash() {
  }
}
