package com.P.F.P.license;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.licensing.core.ProjectContext;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import server.LicenceServer;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

@ExtendWith(RestoreSystemProperties.class)
class FloatingLicenseTicketTest {
  private static final ProductInfo PRODUCT = new ProductInfo("a", "Product");
  private static LicenceServer server;
  @TempDir
  Path dir;

  @BeforeAll
  static void startServer() throws Exception {
    server = LicenceServer.start(0);
    // Another test class may already have installed an Application, so one is set only when none
    // exists.
    if (ApplicationManager.getApplication() == null) {
      ApplicationManager.setApplication(new Application());
    }
  }

  @AfterAll
  static void stopServer() {
    server.stop();
  }

  /** The states as the start builds them, over a licence document kept in the test's folder. */
  private StateTracker start(LicenseInfo saved) throws Exception {
    String file = dir.resolve("ticket").toString();
    FileDocumentStore store = new FileDocumentStore(PRODUCT, new Date(), new Date(), server.url(), file, file);
    if (saved != null) {
      store.save(saved);
    }
    server.refused.clear();
    // An empty anonymous subclass makes the loader instantiable, and loadStates receives the
    // product, the store and a TicketServer.
    return new AbstractPluginLoader(null) { }.loadStates(new ProjectContext(PRODUCT, store, new TicketServer(), null));
  }

  private boolean asked(String method) {
    // True when any refused request path starts with a slash followed by the method name, for
    // example /prolongTicket.
    return server.refused.stream().anyMatch(path -> path.startsWith("/" + method));
  }

  @Test
  void startAsksTheConfiguredServerForATicketAndHoldsNone() throws Exception {
    System.setProperty("licensing.config.path", dir.toString());
    System.setProperty("licensing.server.url", server.url());
    server.refused.clear();
    StateTracker tracker = AbstractPluginLoader.start(PRODUCT, null);
    // Four states are built, yet none becomes current and no record is active, because the only
    // server refuses the ticket.
    assertEquals(4, tracker.getStates().size());
    assertTrue(asked("obtainTicket"));
    assertNull(tracker.getCurrentState());
    assertNull(tracker.getActiveRecord());
  }

  @Test
  void obtainEndsOnTheServersRefusalOrTheTransportFailure() throws Exception {
    FloatingLicenseTicket floating = start(null).findState(FloatingLicenseTicket.class);
    LicenseTransportException refused = assertThrows(LicenseTransportException.class, () -> floating.acquire(server.url(), null));
    assertTrue(refused.getMessage().startsWith("No licence is available on this server for /obtainTicket"), refused.getMessage());

    // Binding port 0 yields a free local port, and closing the socket leaves nothing listening on
    // it, so acquire's connection fails with the ConnectException asserted below.
    int port;
    try (ServerSocket closed = new ServerSocket(0)) {
      port = closed.getLocalPort();
    }
    TicketFailedException failed = assertThrows(TicketFailedException.class, () -> floating.acquire("http://127.0.0.1:" + port + "/", null));
    assertInstanceOf(ConnectException.class, failed.getCause());
  }

  @Test
  void heldTicketIsKeptThroughTheGracePeriodThenObtainedAnew() throws Exception {
    String url = server.url();
    StateTracker tracker = start(new LicenseInfo(url, "T-1", System.currentTimeMillis() - 1000, ""));
    FloatingLicenseTicket floating = tracker.findState(FloatingLicenseTicket.class);
    // an expired ticket is held, but the floating state does not become current
    assertNull(tracker.getCurrentState());
    LicenseInfo held = floating.getReport();
    assertEquals("T-1", held.getId());

    LicenseChecker checker = new LicenseChecker(floating, held);
    server.refused.clear();
    check(checker);
    assertTrue(asked("prolongTicket"));
    assertFalse(asked("obtainTicket"));
    // The refused prolongation keeps the same held report and records in failureSince when the
    // failures began.
    assertSame(held, floating.getReport());
    assertTrue(floating.failureSince > 0);

    // Moving the first failure thirteen hours back makes the next check drop the held ticket and
    // ask for a new one. The server also refuses that request, which leaves no report.
    floating.failureSince = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13);
    check(checker);
    assertTrue(asked("obtainTicket"));
    assertNull(floating.getReport());
  }

  private static void check(LicenseChecker checker) throws Exception {
    checker.scheduleCheck();
    // Waits for an empty task submitted after scheduleCheck, so the check queued before it is
    // expected to have run by the time the assertions follow.
    AppExecutorUtil.getAppScheduledExecutorService().submit(() -> { }).get(10, TimeUnit.SECONDS);
  }
}
