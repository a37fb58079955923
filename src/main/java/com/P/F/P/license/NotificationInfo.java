package com.P.F.P.license;

import com.auth.session.NotificationData;

/**
 * A licensing notification ({@link NotificationData} under this build's name).
 */
public interface NotificationInfo extends NotificationData {
}
