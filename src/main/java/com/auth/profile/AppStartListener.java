package com.auth.profile;

import com.F.k.S.license.AppStartedListener;

/**
 * Runs a task when the application announces that it has started.
 */
class AppStartListener extends AppStartedListener {
    AppStartListener(Runnable task) {
        super(task);
    }
}
