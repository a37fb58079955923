// Stand-in for the IDE platform's ApplicationNamesInfo: the product name comes from the system property idea.product.name.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.name", "Example IDE");
  }
}
