package com.F.k.S.license;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.plugin.core.service.analytics.EventTracker;
import com.plugin.core.service.analytics.TrialResult;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.LicenceServer;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@ExtendWith(RestoreSystemProperties.class)
class TrialActivatorTest {
  private static LicenceServer licence;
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
    Runnable activated = () -> messages.add("activated");
    TrialActivator activator = new TrialActivator(host, tracker, activated);
    activator.addListener((Consumer<String>) messages::add, 0L);
    CountDownLatch finished = new CountDownLatch(1);
    activator.activateTrial(0L, () -> { }, finished::countDown);
    assertTrue(finished.await(10, TimeUnit.SECONDS));
  }

  @Test
  void trialRefusedByTheLicenceServerReachesTheUser() throws Exception {
    int before = licence.refused.size();
    runTrial(TestHost.withoutLicenceState());
    assertEquals(before + 1, licence.refused.size());
    assertTrue(licence.refused.get(before).startsWith("/obtainTrial"), licence.refused.get(before));
    assertEquals("No licence is available on this server for " + licence.refused.get(before), messages.poll());
    assertEquals(TrialResult.Other, results.poll());
  }

  @Test
  void productWithoutTrialGivesTheNotSupportedError() throws Exception {
    runTrial(TestHost.withProviders(List.of()));
    assertEquals("", messages.poll());
    assertEquals(TrialResult.TrialNotSupported, results.poll());
  }
}
