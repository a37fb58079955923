package com.plugin.init

import com.P.F.P.license.AbstractPluginLoader
import com.P.F.P.license.LoggerFactory
import com.auth.profile.ErrorReporter
import com.auth.session.AuthClient
import com.auth.session.AuthService
import com.intellij.ide.AppLifecycleListener
import com.plugin.core.init.model.ConfigSource
import com.plugin.licensing.core.ProductInfo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.function.Consumer

/**
 * The plugin's start, registered in META-INF/plugin.xml: once the IDE has loaded its plugins, the licensing
 * client is set going for them.
 */
@OptIn(DelicateCoroutinesApi::class)
class LicensingStartup : AppLifecycleListener {
    override fun appFrameCreated(commandLineArgs: List<String>) {
        account = AuthService(AuthClient())
        GlobalScope.launch {
            PluginInitNotifier(Consumer { plugins ->
                LoggerFactory().createLogger(LicensingStartup::class.java.name).info("Licensing started for " + plugins.pluginIds)
                val product = ProductInfo(plugins.pluginIds[0], plugins.pluginIds[0])
                AbstractPluginLoader.start(product, ErrorReporter(ConfigSource(product)))
            }).notifyConsumer()
        }
    }

    companion object {
        /** The one account service: the licensing task, the log-in screens and the licence dialog share it. */
        @JvmStatic
        var account: AuthService? = null
            private set
    }
}
