package com.plugin.init

import java.lang.Runnable

/**
 * Executes a Runnable immediately.
 *
 * @see com.plugin.init.PluginInitNotifier
 * @see com.plugin.init.DelayedRunnable
 * @see com.plugin.init.DeferredAwaiter
 */
internal class ImmediateRunnable(private val action: Runnable) {
    suspend fun run() {
        action.run()
    }
}
