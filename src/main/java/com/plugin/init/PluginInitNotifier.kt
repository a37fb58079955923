package com.plugin.init

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.ide.plugins.PluginSet
import com.auth.session.StringDecryptor
import java.lang.reflect.InvocationTargetException
import java.util.function.Consumer

/**
 * Notifies a Consumer<PluginSet> once the initPluginFuture completes.
 *
 * @see com.plugin.init.DelayedRunnable
 * @see com.plugin.init.ImmediateRunnable
 * @see com.plugin.init.DeferredAwaiter
 */
internal class PluginInitNotifier(private val consumer: Consumer<PluginSet>) {
    private companion object {
        private const val STRING_DECRYPT_CLASS_KEY = 8167082788952074678L

        private const val STRING_DECRYPT_NOTIFY_KEY = 103458613850399L
    }

    suspend fun notifyConsumer() {
        val pluginSet = PluginManagerCore.initPluginFuture.await()
        // The consumer is called reflectively through a method resolved from the two keys
        val args = StringDecryptor.packArgs(pluginSet)
        val method = StringDecryptor.resolveMethod(
            STRING_DECRYPT_CLASS_KEY,
            STRING_DECRYPT_NOTIFY_KEY
        )
        try {
            method.invoke(consumer, *args)
        } catch (ex: InvocationTargetException) {
            throw ex.targetException
        }
    }
}
