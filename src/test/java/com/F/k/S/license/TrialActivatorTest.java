package com.F.k.S.license;

import com.auth.session.AuthResponse;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.plugin.core.service.analytics.EventTracker;
import com.plugin.core.service.analytics.TrialResult;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;
import server.LicenceServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static com.login.ui.LoginPanelTest.issueToken;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@ExtendWith(RestoreSystemProperties.class)
class TrialActivatorTest {
  private static LicenceServer licence;
  /**
   * The tracker in runTrial fills this queue, and each test polls one result per attempt, in
   * order.
   */
  private final BlockingQueue<TrialResult> results = new LinkedBlockingQueue<>();
  private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

  @BeforeAll
  static void servers() throws Exception {
    licence = LicenceServer.start(0);
    System.setProperty(LicenceServer.URL_PROPERTY, licence.url());
    ApplicationManager.setApplication(new Application());
  }

  @AfterAll
  static void stop() {
    licence.stop();
  }

  private void runTrial(LicenseHost host) throws Exception {
    EventTracker tracker = new EventTracker() {
      @Override
      public void trackResult(long key, TrialResult result) {
        results.add(result);
      }
    };
    // The activated callback also writes to the messages queue, so a successful activation would
    // show up there as the text activated.
    Runnable activated = () -> messages.add("activated");
    TrialActivator activator = new TrialActivator(host, tracker, activated);
    activator.addListener((Consumer<String>) messages::add, 0L);
    CountDownLatch finished = new CountDownLatch(1);
    // The finish callback releases the latch. If activation never reports back, the ten-second
    // wait returns false and assertTrue fails the test.
    activator.activateTrial(0L, () -> { }, finished::countDown);
    assertTrue(finished.await(10, TimeUnit.SECONDS));
  }

  @Test
  void trialRefusedByTheLicenceServerReachesTheUserWithTheAccountsTokenWhenSignedIn() throws Exception {
    AccountServer account = AccountServer.start(0, Map.of("ann", "secret"));
    String token = issueToken(account, "ann", "secret");
    account.stop();
    // Every test in the class shares the server's refused list, so counts and indices here are
    // taken relative to its size at this point.
    int before = licence.refused.size();
    TestHost host = TestHost.withoutLicenceState();
    runTrial(host);
    // signed in as the code card signs in (the session is kept in memory: storing it ends on the hidden key)
    assertThrows(ArithmeticException.class, () -> host.context.setCredentials(AuthResponse.credentialsFromToken(token)));
    runTrial(host);
    assertEquals(before + 2, licence.refused.size());
    for (int i = before; i < before + 2; i++) {
      assertTrue(licence.refused.get(i).startsWith("/obtainTrial"), licence.refused.get(i));
      assertEquals("No licence is available on this server for " + licence.refused.get(i), messages.poll());
      assertEquals(TrialResult.Other, results.poll());
    }
    // The first attempt ran before credentials were set, so its headers must lack the token, while
    // the second attempt's headers must carry it.
    assertFalse(licence.headers.get(before).contains(token));
    assertTrue(licence.headers.get(before + 1).contains(token));
  }

  @Test
  void productWithoutTrialGivesTheNotSupportedError() throws Exception {
    runTrial(TestHost.withProviders(List.of()));
    // With an empty provider collection, the user message is the empty string and the result is
    // TrialNotSupported.
    assertEquals("", messages.poll());
    assertEquals(TrialResult.TrialNotSupported, results.poll());
  }
}
