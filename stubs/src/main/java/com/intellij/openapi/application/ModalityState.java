// Stand-in for the IDE platform's ModalityState: modal while a modal dialog is showing.
package com.intellij.openapi.application;

import java.awt.Dialog;
import java.awt.Window;

public final class ModalityState {
  private static final ModalityState NON_MODAL = new ModalityState(false);
  private final boolean modal;

  private ModalityState(boolean modal) {
    this.modal = modal;
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  /**
   * Returns the non-modal state, unlike the IDE's distinct any state.
   */
  public static ModalityState any() {
    return NON_MODAL;
  }

  public static ModalityState current() {
    for (Window window : Window.getWindows()) {
      if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
        return new ModalityState(true);
      }
    }
    return NON_MODAL;
  }

  public boolean dominates(ModalityState other) {
    return modal && !other.modal;
  }
}
