// Stand-in for the IDE platform's IdeEventQueue: how long the user has not touched the keyboard or mouse.
package com.intellij.ide;

import java.awt.AWTEvent;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public final class IdeEventQueue {
  private static final IdeEventQueue INSTANCE = new IdeEventQueue();
  private volatile long lastInput = System.currentTimeMillis();

  private IdeEventQueue() {
    if (!GraphicsEnvironment.isHeadless()) {
      Toolkit.getDefaultToolkit().addAWTEventListener(e -> lastInput = System.currentTimeMillis(),
          AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }
  }

  public static IdeEventQueue getInstance() {
    return INSTANCE;
  }

  public long getIdleTime() {
    return System.currentTimeMillis() - lastInput;
  }
}
