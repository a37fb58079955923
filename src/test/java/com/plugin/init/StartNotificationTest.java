package com.plugin.init;

import host.ExampleHost;
import org.junit.jupiter.api.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StartNotificationTest {
  // held here: java.util.logging keeps its loggers weakly
  private static final Logger SHOWN = Logger.getLogger("com.intellij.notification.Notifications");

  @Test
  void missingLicenceIsShownAsAWarningNotification() throws Exception {
    BlockingQueue<String> shown = new LinkedBlockingQueue<>();
    SHOWN.addHandler(new Handler() {
      @Override public void publish(LogRecord r) { shown.add(r.getMessage()); }
      @Override public void flush() { }
      @Override public void close() { }
    });
    ExampleHost.start();
    assertEquals("WARNING notification (): com.plugin.licensing: No licence for com.plugin.licensing",
                 shown.poll(15, TimeUnit.SECONDS));
  }
}
