/*
 * A notification read from XML that returns its level, content, title and links as they were
 * given.
 */
package com.F.k.S.license;

import com.auth.session.NotificationData;
import com.auth.session.NotificationLevel;

import java.util.Collection;
import java.util.List;

/**
 * A notification read from the server's XML: its level, content and links, under the caller's title.
 */
public class XmlNotificationData implements NotificationData {
    private final NotificationLevel level;
    private final String content;
    private final String title;
    /**
     * A raw List, returned by getActions without a copy, so changes to the caller's list show
     * through.
     */
    private final List links;

    /**
     * The message argument is not stored.
     */
    public XmlNotificationData(NotificationLevel level, String content, String title, String message, List links) {
        this.level = level;
        this.content = content;
        this.title = title;
        this.links = links;
    }

    @Override
    public NotificationLevel getLevel() {
        return level;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Returns the same list object that was passed in, or null if null was given.
     */
    @Override
    public Collection getActions() {
        return links;
    }
}
