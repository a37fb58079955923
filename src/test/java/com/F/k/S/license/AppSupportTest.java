/*
 * Tests AppSupport's notification and start-up helpers against a test Application, which is
 * swapped in before each test. Every notification published on Notifications.TOPIC lands in the
 * shown queue. A test calls a helper, then polls the queue with a timeout, and a null from the
 * poll means nothing appeared in that time. LoadingState starts each test at APP_READY; one test
 * lowers it to show that a notification waits for readiness.
 */
package com.F.k.S.license;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AppSupportTest {
  /** The key the notification's callers pass: it puts the XML names on their slots of the string table. */
  private static final long KEY = 0x4953L;
  /**
   * Filled by the message bus subscription made in host. JUnit creates a new instance for each
   * test, so each test gets an empty queue.
   */
  private final BlockingQueue<Notification> shown = new LinkedBlockingQueue<>();

  @BeforeEach
  void host() {
    // A new application for every test, so the test that disposes one cannot leave a disposed
    // application behind for the next.
    Application app = new Application();
    ApplicationManager.setApplication(app);
    app.getMessageBus().connect().subscribe(Notifications.TOPIC, shown::add);
    // With the state at APP_READY, notifications are published at once unless a test lowers the
    // state first.
    LoadingState.setCurrentState(LoadingState.APP_READY);
  }

  @Test
  void serverXmlIsShownAsSentWhileItsElementNamesAreHidden() throws Exception {
    // the level values are hidden too: a payload of any level takes this path
    String xml = "<a><b>m</b><c>t</c><d>e</d><f><g><h>x</h><i>https://example.invalid/a</i></g></f></a>";
    AppSupport.showNotification("Licence", xml, KEY, NotificationType.WARNING);
    Notification n = shown.poll(5, TimeUnit.SECONDS);
    // The XML payload comes out exactly as it was sent, with the given title and type.
    assertEquals("Licence", n.getTitle());
    assertEquals(xml, n.getContent());
    assertEquals(NotificationType.WARNING, n.getType());
    // No actions are added, even though the payload holds a link.
    assertTrue(n.getActions().isEmpty());
  }

  @Test
  void malformedXmlFallsBackToThePlainNotification() throws Exception {
    // XML that does not parse still produces a notification, with its text unchanged.
    AppSupport.showNotification("Licence", "<a><b>", KEY, NotificationType.ERROR);
    Notification n = shown.poll(5, TimeUnit.SECONDS);
    assertEquals("<a><b>", n.getContent());
    assertEquals(NotificationType.ERROR, n.getType());
  }

  @Test
  void taskRunsWhenTheApplicationAnnouncesItsStartOrAtOnceWhenDisposed() throws Exception {
    BlockingQueue<String> ran = new LinkedBlockingQueue<>();
    AppSupport.runOnAppStarted(() -> ran.add("started"), (char) 0, (short) 0, 0);
    // Nothing may run before appStarted is published; 200 ms of silence is taken to mean that the
    // task has not run.
    assertNull(ran.poll(200, TimeUnit.MILLISECONDS));
    ApplicationManager.getApplication().getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appStarted();
    assertEquals("started", ran.poll(5, TimeUnit.SECONDS));
    // Once the application is disposed, a new task runs at once instead of waiting for an
    // announcement that will not come.
    ApplicationManager.getApplication().dispose();
    AppSupport.runOnAppStarted(() -> ran.add("disposed"), (char) 0, (short) 0, 0);
    assertEquals("disposed", ran.poll(5, TimeUnit.SECONDS));
    // Puts back a live application, so no later code meets the disposed one.
    ApplicationManager.setApplication(new Application());
  }

  @Test
  void notificationWaitsUntilTheApplicationIsReady() throws Exception {
    LoadingState.setCurrentState(LoadingState.APP_STARTED);
    AppSupport.showNotification("Licence", "expired", KEY, NotificationType.INFORMATION);
    // While the state is only APP_STARTED, the notification is held back; it appears once the
    // state moves to APP_READY.
    assertNull(shown.poll(400, TimeUnit.MILLISECONDS));
    LoadingState.setCurrentState(LoadingState.APP_READY);
    assertEquals("expired", shown.poll(5, TimeUnit.SECONDS).getContent());
  }
}
