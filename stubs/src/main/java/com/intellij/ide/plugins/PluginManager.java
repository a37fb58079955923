// Stand-in for the IDE platform's PluginManager: the plugins the host loaded (see PluginManagerCore).
package com.intellij.ide.plugins;

public final class PluginManager {
  private PluginManager() {
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    return PluginManagerCore.getPlugins();
  }
}
