package com.P.F.P.license;

import com.auth.session.NotificationLevel;

import java.util.Collection;
import java.util.Collections;

/** A licence notice: its level and text, with no title or links of its own. */
public class ThreadGuard implements NotificationInfo {
  private final NotificationLevel level;
  private final String content;

  public ThreadGuard(NotificationLevel level, int daysLeft, String message) {
    this.level = level;
    this.content = message;
  }

  @Override
  public NotificationLevel getLevel() {
    return level;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public Collection getActions() {
    return Collections.emptyList();
  }
}
