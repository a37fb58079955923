// Stand-in for the IDE platform's ApplicationNamesInfo: the product name comes from the system property licensing.product.name.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("licensing.product.name", "Example IDE");
  }
}
