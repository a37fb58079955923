package com.P.F.P.license;

import com.auth.session.ActionLink2;

/**
 * A link shown with a notification ({@link ActionLink2} under this build's name).
 */
public interface NotificationLink extends ActionLink2 {
}
