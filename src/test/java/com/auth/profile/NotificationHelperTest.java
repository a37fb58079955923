/*
 * Checks that NotificationHelper.showNotification holds a notification back until the application
 * reaches APP_STARTED, then publishes it on the Notifications topic with its content and type
 * unchanged and no actions.
 */
package com.auth.profile;

import com.intellij.diagnostic.LoadingState;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import org.junit.jupiter.api.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NotificationHelperTest {
  @Test
  void serverXmlIsShownAsSentOnceTheApplicationHasStarted() throws Exception {
    BlockingQueue<Notification> shown = new LinkedBlockingQueue<>();
    Application app = new Application();
    ApplicationManager.setApplication(app);
    app.getMessageBus().connect().subscribe(Notifications.TOPIC, shown::add);
    // Clearing the loading state lets the first poll show that nothing is published while the
    // application has not yet started.
    LoadingState.setCurrentState(null);
    String xml = "<a><b>m</b><c>w</c></a>";
    NotificationHelper.showNotification("Licence", xml, 0x2bfeL, NotificationType.ERROR);
    // The 400 ms wait gives a wrongly early publish time to arrive before the state changes.
    assertNull(shown.poll(400, TimeUnit.MILLISECONDS));
    LoadingState.setCurrentState(LoadingState.APP_STARTED);
    Notification n = shown.poll(10, TimeUnit.SECONDS);
    assertEquals(xml, n.getContent());
    assertEquals(NotificationType.ERROR, n.getType());
    // The XML string arrives unchanged as the content, and no actions are attached to it.
    assertTrue(n.getActions().isEmpty());
  }
}
