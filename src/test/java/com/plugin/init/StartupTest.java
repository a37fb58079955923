package com.plugin.init;

import com.P.F.P.license.FileDocumentStore;
import com.P.F.P.license.LicenseInfo;
import com.auth.session.AbstractPluginStartup;
import com.auth.session.LicensingFeedbackTask;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.ui.LicensingFacade;
import host.ExampleHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@ExtendWith(RestoreSystemProperties.class)
class StartupTest {
  @Test
  void startRunsTheLicensingTaskThatFindsNoLicenceAndTheAgreementUpdater() throws Exception {
    // a licence document saved before the start: read by the task's licence source, it holds no valid licence
    Path document = Path.of(PathManager.getConfigPath(), "com.plugin.licensing.key");
    Files.createDirectories(document.getParent());
    Files.write(document, new byte[] {-1, -1, 'x', 0});
    // a floating ticket kept since the last run, from the licence server the host starts
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    System.setProperty("licensing.server.port", String.valueOf(port));
    String ticket = Path.of(PathManager.getConfigPath(), "com.plugin.licensing.ticket").toString();
    new FileDocumentStore(null, null, null, null, ticket, ticket)
        .save(new LicenseInfo("http://127.0.0.1:" + port + "/", "a", System.currentTimeMillis() + 60_000, ""));
    List<Throwable> onEdt = new CopyOnWriteArrayList<>();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> onEdt.add(e));
    LicensingFacade.INSTANCE = null;
    try (LogLines log = new LogLines(LicensingStartup.class.getName());
         LogLines shown = new LogLines("com.intellij.notification.Notifications")) {
      ExampleHost.start();
      long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
      while ((LicensingFacade.getInstance() == null || log.records.size() < 3 || onEdt.isEmpty()) && System.nanoTime() < end) {
        Thread.sleep(50);
      }
      List<String> seen = log.messages();
      assertEquals("Licensing started for [com.plugin.licensing]", seen.get(0));
      // the project hears that there is no licence, the user gets a warning, and the IDE's licensing facade is told
      assertTrue(seen.contains("No licence for com.plugin.licensing"), seen::toString);
      assertEquals("WARNING notification (): com.plugin.licensing: No licence for com.plugin.licensing", shown.poll(5000));
      assertNull(LicensingFacade.getInstance().expirationDate);
      AbstractPluginStartup task = (AbstractPluginStartup) AppState.current();
      assertInstanceOf(LicensingFeedbackTask.class, task);
      assertNull(task.getStore().getAsset());
      // the licence dialog follows, and ends on its hidden row layout (README)
      assertEquals("cannot add to layout: unknown constraint: ", onEdt.get(0).getMessage());
      // the re-check is scheduled
      assertEquals(1, task.getItems().size());
      // a stored encoded document (as FileDocumentStore.save writes <a><b><c>) is read back, and is no licence (README)
      Files.write(document, ("\uffff" + Base64.getEncoder().encodeToString(new byte[] {0, 1, 'a', 0, 1, 'b', 0, 1, 'c'}))
          .getBytes(StandardCharsets.UTF_16LE));
      task.run();
      assertNull(task.getStore().getAsset());
      // closing the IDE stops the task: its re-check is cancelled; the floating ticket held is released
      ApplicationManager.getApplication().getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appClosing();
      assertTrue(task.getItems().isEmpty());
      assertTrue(ExampleHost.licence.refused.stream().anyMatch(path -> path.startsWith("/releaseTicket")), ExampleHost.licence.refused::toString);
      // the agreement updater ends on its hidden build-date pattern before it asks the server
      assertTrue(seen.contains("Agreement eua not updated: java.lang.NumberFormatException: For input string: \"\""), seen::toString);
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(null);
      Files.delete(document);
      Files.delete(Path.of(ticket));
      ExampleHost.account.stop();
      ExampleHost.licence.stop();
    }
  }
}
