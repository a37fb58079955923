package com.plugin.init;

import host.ExampleHost;
import org.junit.jupiter.api.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartupTest {
  // held here: java.util.logging keeps its loggers weakly, and a collected one takes the test's handler with it
  private static final java.util.logging.Logger START_LOG = java.util.logging.Logger.getLogger(LicensingStartup.class.getName());

  @Test
  void startHandsThePluginSetToTheLicensingStart() throws Exception {
    BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    START_LOG.addHandler(new Handler() {
      @Override public void publish(LogRecord r) { seen.add(r.getMessage()); }
      @Override public void flush() { }
      @Override public void close() { }
    });
    ExampleHost.start();
    assertEquals("Licensing started for [com.plugin.licensing]", seen.poll(10, TimeUnit.SECONDS));
  }

  @Test
  void runnersRunTheirActionAfterTheDelay() throws Exception {
    BlockingQueue<Long> ran = new LinkedBlockingQueue<>();
    long start = System.nanoTime();
    DelayedExecutor.runLater(300, 0, () -> ran.add(System.nanoTime()));
    assertNull(ran.poll(150, TimeUnit.MILLISECONDS));
    assertTrue(ran.poll(5, TimeUnit.SECONDS) - start >= TimeUnit.MILLISECONDS.toNanos(300));
    DelayedExecutor.runLater(0, 0, () -> ran.add(0L));
    assertEquals(0L, ran.poll(5, TimeUnit.SECONDS));
  }
}
