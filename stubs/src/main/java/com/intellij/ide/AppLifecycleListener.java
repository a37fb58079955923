// Stand-in for the IDE platform's AppLifecycleListener.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

import java.util.List;

/**
 * Declares only three callbacks, each empty by default; the platform's listener declares more.
 */
public interface AppLifecycleListener {
  Topic<AppLifecycleListener> TOPIC = new Topic<>(AppLifecycleListener.class);

  default void appFrameCreated(List<String> commandLineArgs) {
  }

  default void appStarted() {
  }

  default void appClosing() {
  }
}
