// Stand-in for the IDE platform's Application: its message bus and the EDT.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

import javax.swing.SwingUtilities;

public class Application {
  private final MessageBus messageBus = new MessageBus();

  public MessageBus getMessageBus() {
    return messageBus;
  }

  public void invokeLater(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }
}
