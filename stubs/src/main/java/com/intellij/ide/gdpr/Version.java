// Stand-in for the IDE platform's agreement Version: "major.minor", or unknown.
package com.intellij.ide.gdpr;

public final class Version {
  public static final Version UNKNOWN = new Version(-1, -1);
  private final int major;
  private final int minor;

  public Version(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  public static Version fromString(String text) {
    try {
      int dot = text.indexOf('.');
      return new Version(Integer.parseInt(text.substring(0, dot)), Integer.parseInt(text.substring(dot + 1)));
    } catch (RuntimeException e) {
      return UNKNOWN;
    }
  }

  public boolean isUnknown() {
    return major < 0;
  }

  @Override
  public String toString() {
    return isUnknown() ? "unknown" : major + "." + minor;
  }
}
