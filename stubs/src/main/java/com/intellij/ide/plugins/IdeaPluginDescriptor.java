// Stand-in for the IDE platform's IdeaPluginDescriptor: a plugin the host loaded, its paid product code and state.
package com.intellij.ide.plugins;

public final class IdeaPluginDescriptor {
  private final String name;
  private final String productCode;
  private volatile boolean enabled;

  public IdeaPluginDescriptor(String name, String productCode, boolean enabled) {
    this.name = name;
    this.productCode = productCode;
    this.enabled = enabled;
  }

  public String getName() {
    return name;
  }

  public String getProductCode() {
    return productCode;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
