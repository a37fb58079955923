package com.auth.profile;

import com.F.k.S.license.XmlNotificationData;
import com.P.F.P.license.NotificationInfo;
import com.auth.session.NotificationLevel;

import java.util.List;

/**
 * A notification read from the server's XML.
 */
class ParsedNotification extends XmlNotificationData implements NotificationInfo {
    ParsedNotification(NotificationLevel level, String content, String title, String message, List links) {
        super(level, content, title, message, links);
    }
}
