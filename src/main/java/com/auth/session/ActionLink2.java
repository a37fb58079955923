package com.auth.session;

/**
 * A link shown with a notification: its text and the URL it opens.
 */
public interface ActionLink2 {
    String getText();

    String getUrl();
}
