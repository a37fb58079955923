package com.app.common.logging;

/**
 * A logger of the licensing library.
 */
public interface AppLogger {
  void info(String message);

  void warn(String message, Throwable t);

  void error(String message, Throwable t);
}
