package com.plugin.init

import kotlinx.coroutines.delay
import java.lang.Runnable
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Executes a Runnable after a delay in milliseconds.
 *
 * @see com.plugin.init.PluginInitNotifier
 * @see com.plugin.init.ImmediateRunnable
 * @see com.plugin.init.DeferredAwaiter
 */
internal class DelayedRunnable(
    private val delayMillis: Long,
    private val action: Runnable
) {
    suspend fun run() {
        delay(delayMillis.toDuration(DurationUnit.MILLISECONDS))

        action.run()
    }
}
