// Stand-in for the IDE platform's EdtInvocationManager: runs code on the Swing event thread and waits for it.
package com.intellij.util.ui;

import javax.swing.SwingUtilities;
import java.lang.reflect.InvocationTargetException;

public final class EdtInvocationManager {
  private EdtInvocationManager() {
  }

  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(runnable);
    }
    catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
