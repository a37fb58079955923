package com.auth.profile;

import com.F.k.S.license.ApplicationTask;

/**
 * Work run on the event thread once the application has started.
 */
@FunctionalInterface
public interface StartupTask extends ApplicationTask {
}
