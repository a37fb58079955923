// Stand-in for the IDE platform's Application: its message bus, the EDT, the pooled threads and whether it is
// disposed.
package com.intellij.openapi.application;

import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.messages.MessageBus;

import java.util.concurrent.Future;

import javax.swing.SwingUtilities;

public class Application {
  private final MessageBus messageBus = new MessageBus();
  private volatile boolean disposed;

  public MessageBus getMessageBus() {
    return messageBus;
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void dispose() {
    disposed = true;
  }

  public Future<?> executeOnPooledThread(Runnable runnable) {
    return AppExecutorUtil.getAppExecutorService().submit(runnable);
  }

  public void invokeLater(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }

  public void invokeLater(Runnable runnable, ModalityState state) {
    invokeLater(runnable);
  }
}
