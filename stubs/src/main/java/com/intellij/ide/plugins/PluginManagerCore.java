// Stand-in for the IDE platform's PluginManagerCore: the host completes the plugin-set future once it has loaded plugin.xml.
package com.intellij.ide.plugins;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class PluginManagerCore {
  public static final CompletableDeferred<PluginSet> initPluginFuture = CompletableDeferredKt.CompletableDeferred(null);

  private PluginManagerCore() {
  }
}
