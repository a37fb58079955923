package com.auth.profile;

import com.F.k.S.license.XmlActionLink;
import com.P.F.P.license.NotificationLink;

/**
 * A link read from a notification's XML.
 */
class NotificationAttribute extends XmlActionLink implements NotificationLink {
    NotificationAttribute(String text, String url) {
        super(text, url);
    }
}
