// Stand-in for the IDE platform's AppExecutorUtil: the application's shared pooled and scheduled executors.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
  private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(1, AppExecutorUtil::daemon);
  private static final ExecutorService POOLED = Executors.newCachedThreadPool(AppExecutorUtil::daemon);

  private AppExecutorUtil() {
  }

  private static Thread daemon(Runnable r) {
    Thread thread = new Thread(r, "ApplicationImpl pooled thread");
    thread.setDaemon(true);
    return thread;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULED;
  }

  public static ExecutorService getAppExecutorService() {
    return POOLED;
  }
}
