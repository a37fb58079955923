// Stand-in for the IDE platform's ApplicationManager: holds the one Application the host created.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static volatile Application application;

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return application;
  }

  public static void setApplication(Application app) {
    application = app;
  }
}
