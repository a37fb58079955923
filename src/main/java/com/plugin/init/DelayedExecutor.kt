package com.plugin.init

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Java-facing entry to the coroutine runners.
 *
 * @see com.plugin.init.DelayedRunnable
 * @see com.plugin.init.ImmediateRunnable
 */
@OptIn(DelicateCoroutinesApi::class)
object DelayedExecutor {
    @JvmStatic
    fun runLater(delayMillis: Long, key: Long, action: Runnable) {
        GlobalScope.launch {
            if (delayMillis > 0) DelayedRunnable(delayMillis, action).run() else ImmediateRunnable(action).run()
        }
    }
}
