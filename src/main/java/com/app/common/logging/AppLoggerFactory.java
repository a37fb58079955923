package com.app.common.logging;

/**
 * Creates the loggers of the licensing library.
 */
public interface AppLoggerFactory {
  AppLogger createLogger(String name);
}
