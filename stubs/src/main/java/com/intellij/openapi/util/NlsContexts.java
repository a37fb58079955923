// Stand-in for the IDE platform's NlsContexts: the annotations that mark localized texts.
package com.intellij.openapi.util;

public final class NlsContexts {
  private NlsContexts() {
  }

  public @interface NotificationTitle {
  }

  public @interface NotificationContent {
  }

  public @interface Label {
  }
}
