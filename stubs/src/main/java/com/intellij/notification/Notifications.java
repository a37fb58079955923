// Stand-in for the IDE platform's Notifications: Bus.notify publishes a notification on the application's
// message bus, where the host shows and keeps it.
package com.intellij.notification;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.Topic;

public interface Notifications {
  Topic<Notifications> TOPIC = new Topic<>(Notifications.class);

  void notify(Notification notification);

  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      ApplicationManager.getApplication().getMessageBus().syncPublisher(TOPIC).notify(notification);
    }
  }
}
