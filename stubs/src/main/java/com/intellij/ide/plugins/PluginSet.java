// Stand-in for the IDE platform's PluginSet: the ids of the plugins the host loaded.
package com.intellij.ide.plugins;

import java.util.List;

public final class PluginSet {
  public final List<String> pluginIds;

  public PluginSet(List<String> pluginIds) {
    this.pluginIds = List.copyOf(pluginIds);
  }
}
