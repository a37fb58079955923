package com.app.auth.login.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

/**
 * The log-in screen's usage statistics; the events go to the log.
 */
public class Statistics {
  private static final Statistics INSTANCE = new Statistics();
  private static final Logger LOG = Logger.getInstance(Statistics.class);

  protected Statistics() {
  }

  public static Statistics getInstance() {
    return INSTANCE;
  }

  public void logAccountClick(LoginEventType type, String source, FusInputEvent event) {
    LOG.debug(type + " " + source);
  }

  public void logCodeSubmitted() {
    LOG.debug("code submitted");
  }

  public void logLoginCancelled() {
    LOG.debug("log-in cancelled");
  }
}
