/*
 * Creates application loggers on the IntelliJ platform, wrapping the platform Logger for each
 * requested name in a new IdeaLogger.
 */
package com.P.F.P.license;

import com.app.common.logging.AppLogger;
import com.app.common.logging.AppLoggerFactory;
import com.intellij.openapi.diagnostic.Logger;

public class LoggerFactory implements AppLoggerFactory {

  @Override
  public AppLogger createLogger(String name) {
    return new IdeaLogger(Logger.getInstance(name));
  }
}
