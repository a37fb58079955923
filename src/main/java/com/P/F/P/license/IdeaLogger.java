package com.P.F.P.license;

import com.app.common.logging.AppLogger;
import com.intellij.openapi.diagnostic.Logger;

/**
 * Writes the licensing library's log through the platform logger.
 */
class IdeaLogger implements AppLogger {
  private final Logger logger;

  IdeaLogger(Logger logger) {
    this.logger = logger;
  }

  @Override
  public void info(String message) {
    logger.info(message);
  }

  @Override
  public void warn(String message, Throwable t) {
    logger.warn(message, t);
  }

  @Override
  public void error(String message, Throwable t) {
    logger.error(message, t);
  }
}
