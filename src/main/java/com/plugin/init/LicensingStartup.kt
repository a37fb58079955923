package com.plugin.init

import com.P.F.P.license.LoggerFactory
import com.intellij.ide.AppLifecycleListener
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
        GlobalScope.launch {
            PluginInitNotifier(Consumer { plugins ->
                LoggerFactory().createLogger(LicensingStartup::class.java.name).info("Licensing started for " + plugins.pluginIds)
            }).notifyConsumer()
        }
    }
}
