package com.auth.session;

import java.util.Collection;

/**
 * A licensing notification: its level, title, content and the links shown with it ({@link ActionLink2}).
 */
public interface NotificationData {
    NotificationLevel getLevel();

    String getTitle();

    String getContent();

    Collection getActions();
}
