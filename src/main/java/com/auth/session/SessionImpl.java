package com.auth.session;

import com.plugin.init.TaskScheduler;

import java.io.File;

/** LicensingFeedbackTask's session: its product. */
public class SessionImpl extends SessionInfo {
    public SessionImpl(AbstractPluginStartup task, TaskScheduler product, int index, String id, String label,
            AbstractPluginStartup owner, File file) {
        super(product, label, index);
    }
}
