/*
 * Checks that loggers from LoggerFactory write through java.util.logging under their given name,
 * with info mapped to INFO and error to SEVERE, as LogLines captures them.
 */
package com.P.F.P.license;

import com.plugin.init.LogLines;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LoggerFactoryTest {
  @Test
  void loggerWritesThroughThePlatformLogger() {
    try (LogLines log = new LogLines("licensing.test")) {
      new LoggerFactory().createLogger("licensing.test").info("hello");
      new LoggerFactory().createLogger("licensing.test").error("broken", new IllegalStateException());
      assertEquals(List.of("INFO hello", "SEVERE broken"),
                   log.records.stream().map(r -> r.getLevel() + " " + r.getMessage()).toList());
    }
  }
}
