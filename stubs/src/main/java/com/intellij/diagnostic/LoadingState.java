// Stand-in for the IDE platform's LoadingState: the start-up stages, in order; the host marks each one it reaches.
package com.intellij.diagnostic;

public enum LoadingState {
  APP_STARTED, APP_READY;

  private static volatile LoadingState current;

  public static void setCurrentState(LoadingState state) {
    current = state;
  }

  public boolean isOccurred() {
    LoadingState reached = current;
    return reached != null && reached.compareTo(this) >= 0;
  }
}
