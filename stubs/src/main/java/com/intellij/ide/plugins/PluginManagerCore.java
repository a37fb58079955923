// Stand-in for the IDE platform's PluginManagerCore: the host completes the plugin-set future once it has loaded plugin.xml,
// and hands over the descriptors of the plugins it loaded.
package com.intellij.ide.plugins;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public final class PluginManagerCore {
  public static final CompletableDeferred<PluginSet> initPluginFuture = CompletableDeferredKt.CompletableDeferred(null);
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();
  private static final CompletableFuture<List<IdeaPluginDescriptor>> plugins = new CompletableFuture<>();

  private PluginManagerCore() {
  }

  public static void setPlugins(List<IdeaPluginDescriptor> loaded) {
    plugins.complete(List.copyOf(loaded));
  }

  public static boolean arePluginsInitialized() {
    return plugins.isDone();
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    return plugins.getNow(List.of()).toArray(new IdeaPluginDescriptor[0]);
  }

  public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return plugins.thenApply(all -> all.stream().filter(IdeaPluginDescriptor::isEnabled).collect(Collectors.toList()));
  }
}
