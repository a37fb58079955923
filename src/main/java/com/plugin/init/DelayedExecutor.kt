package com.plugin.init

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.function.Function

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

    /** A deferred of the function's result on the deferred's value, once that is there. */
    @JvmStatic
    fun transform(scope: CoroutineScope, deferred: Deferred<*>, function: Function<Any?, Any?>, key: Long): Deferred<Any?> =
        scope.async { function.apply(DeferredAwaiter(deferred).await()) }

    @JvmStatic
    fun thenApply(scope: CoroutineScope, deferred: Deferred<*>, function: Function<Any?, Any?>): Deferred<Any?> =
        transform(scope, deferred, function, 0)
}
