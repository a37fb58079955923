// Stand-in for the IDE platform's ApplicationInfoEx: the running IDE's build date and whether it is an EAP build;
// its version name, build number and product name from the system properties licensing.version.name, licensing.build.number and
// licensing.product.name.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationNamesInfo;

import java.util.Calendar;

public abstract class ApplicationInfoEx {
  public abstract Calendar getMajorReleaseBuildDate();

  public abstract boolean isEAP();

  public String getVersionName() {
    return System.getProperty("licensing.version.name", "Example IDE");
  }

  public String getFullApplicationName() {
    return ApplicationNamesInfo.getInstance().getFullProductName();
  }

  public int getBuildNumber() {
    return Integer.getInteger("licensing.build.number", 1);
  }
}
