// Stand-in for the IDE platform's FusInputEvent: the input event a usage-statistics event came from.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final ActionEvent event;

  private FusInputEvent(ActionEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(ActionEvent event) {
    return new FusInputEvent(event);
  }

  @Override
  public String toString() {
    return String.valueOf(event);
  }
}
