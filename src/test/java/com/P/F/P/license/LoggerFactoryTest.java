package com.P.F.P.license;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LoggerFactoryTest {
  @Test
  void loggerWritesThroughThePlatformLogger() {
    List<String> seen = new ArrayList<>();
    java.util.logging.Logger.getLogger("licensing.test").addHandler(new Handler() {
      @Override public void publish(LogRecord r) { seen.add(r.getLevel() + " " + r.getMessage()); }
      @Override public void flush() { }
      @Override public void close() { }
    });
    new LoggerFactory().createLogger("licensing.test").info("hello");
    new LoggerFactory().createLogger("licensing.test").error("broken", new IllegalStateException());
    assertEquals(List.of("INFO hello", "SEVERE broken"), seen);
  }
}
