package com.galmeza.auth.core.usage;

import com.app.auth.login.statistics.LoginEventType;
import com.app.auth.login.statistics.Statistics;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/**
 * The usage statistics under the names one log-in panel uses; see Statistics.
 */
public final class LicenseService extends Statistics {
  private static final LicenseService INSTANCE = new LicenseService();

  public static LicenseService instance() {
    return INSTANCE;
  }

  public void logLoginEvent(LoginEvent event, String source, FusInputEvent inputEvent) {
    logAccountClick(LoginEventType.valueOf(event.name()), source, inputEvent);
  }

  public void tokenSubmitted() {
    logCodeSubmitted();
  }

  public void signInCancelled() {
    logLoginCancelled();
  }
}
