// Stand-in for the IDE platform's ApplicationInfoEx: the running IDE's build date and whether it is an EAP build;
// its version name, build number and product name from the system properties idea.version.name, idea.build.number and
// idea.product.name.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationNamesInfo;

import java.util.Calendar;

public abstract class ApplicationInfoEx {
  public abstract Calendar getMajorReleaseBuildDate();

  public abstract boolean isEAP();

  public String getVersionName() {
    return System.getProperty("idea.version.name", "Example IDE");
  }

  public String getFullApplicationName() {
    return ApplicationNamesInfo.getInstance().getFullProductName();
  }

  public int getBuildNumber() {
    return Integer.getInteger("idea.build.number", 1);
  }
}
