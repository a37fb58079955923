// Stand-in for the IDE platform's ApplicationInfoEx: the running IDE's build date and whether it is an EAP build.
package com.intellij.openapi.application.ex;

import java.util.Calendar;

public abstract class ApplicationInfoEx {
  public abstract Calendar getMajorReleaseBuildDate();

  public abstract boolean isEAP();
}
