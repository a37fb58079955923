// Stand-in for the IDE platform's SystemInfoRt: facts about the operating system.
package com.intellij.openapi.util;

public final class SystemInfoRt {
  public static final boolean isMac = System.getProperty("os.name", "").startsWith("Mac");

  private SystemInfoRt() {
  }
}
