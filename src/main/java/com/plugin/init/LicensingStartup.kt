package com.plugin.init

import com.F.k.S.license.AppSupport
import com.P.F.P.license.AbstractPluginLoader
import com.P.F.P.license.LoggerFactory
import com.P.F.P.license.StateTracker
import com.auth.profile.ErrorReporter
import com.auth.session.AuthClient
import com.auth.session.AuthService
import com.auth.session.LicensingFeedbackTask
import com.intellij.ide.AppLifecycleListener
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.ui.LicensingFacade
import com.melrarel.consent.EndUserAgreementUpdater
import com.plugin.core.init.descriptor.PluginDescriptorHolder
import com.plugin.core.init.model.ConfigSource
import com.plugin.licensing.core.ProductInfo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/**
 * The plugin's start, registered in META-INF/plugin.xml: once the IDE has loaded its plugins, the licensing
 * client is set going for them: the licensing task checks the product's licence and hands the result to the IDE's
 * LicensingFacade, and the text of the agreement the plugin declares is brought up to date.
 */
@OptIn(DelicateCoroutinesApi::class)
class LicensingStartup : AppLifecycleListener {
    override fun appFrameCreated(commandLineArgs: List<String>) {
        val service = AuthService(AuthClient())
        GlobalScope.launch {
            PluginInitNotifier(Consumer { plugins ->
                val log = LoggerFactory().createLogger(LicensingStartup::class.java.name)
                log.info("Licensing started for " + plugins.pluginIds)
                val product = ProductInfo(plugins.pluginIds[0], plugins.pluginIds[0])
                tracker = AbstractPluginLoader.start(product, ErrorReporter(ConfigSource(product)))
                task = LicensingFeedbackTask(product, null, 0, product.key, null, listOf(PluginDescriptorHolder(product)), service, null,
                    CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject),
                    { _, missing ->
                        if (missing) ("No licence for " + product.key).let {
                            log.info(it)
                            AppSupport.showNotification(product.name, it, NOTICE_KEY, NotificationType.WARNING)
                        }
                    },
                    { _, facade -> LicensingFacade.INSTANCE = facade },
                    File(PathManager.getConfigPath(), product.key + ".key")).apply { run() }
                runCatching { EndUserAgreementUpdater(0.toChar(), 0, AGREEMENT_KEY, product.key, AGREEMENT).updateAgreement(UPDATE_KEY) }
                    .onFailure { log.info("Agreement $AGREEMENT not updated: $it") }
            }).notifyConsumer()
        }
    }

    /** The IDE closes: the licensing task stops and its re-checks are cancelled; a floating ticket held is released. */
    override fun appClosing() {
        task?.dispose()
        tracker?.setCurrentState(null, false)
    }

    companion object {
        /** The key AppSupport's notification callers pass. */
        private const val NOTICE_KEY = 0x4953L

        /** The agreement the plugin declares, and the keys its updater is called with. */
        const val AGREEMENT = "eua"
        private const val AGREEMENT_KEY = 0x3468
        private const val UPDATE_KEY = 0xf39aL

        private var task: LicensingFeedbackTask? = null
        private var tracker: StateTracker? = null
    }
}
