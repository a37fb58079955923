// Stand-in for the IDE platform's EnvironmentUtil: the environment of the process.
package com.intellij.util;

public final class EnvironmentUtil {
  private EnvironmentUtil() {
  }

  public static String getValue(String name) {
    return System.getenv(name);
  }
}
