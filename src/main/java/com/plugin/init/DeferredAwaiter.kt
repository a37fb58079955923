package com.plugin.init

import kotlinx.coroutines.Deferred

/**
 * Awaits result of a deferred.
 *
 * @see com.plugin.init.PluginInitNotifier
 * @see com.plugin.init.DelayedRunnable
 * @see com.plugin.init.ImmediateRunnable
 */
internal class DeferredAwaiter(private val deferred: Deferred<*>) {
    suspend fun await(): Any? = deferred.await()
}
