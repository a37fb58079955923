/*
 * Writes each trial usage event as one info line in the IDE log, naming the event, dialog or
 * result by its enum name. The key arguments are not written into any line.
 */
package com.plugin.core.service.analytics;

import com.intellij.openapi.diagnostic.Logger;

/** The trial's usage events; they go to the IDE log. */
public class EventTracker {
    private static final Logger LOG = Logger.getInstance(EventTracker.class);

    public void trackEvent(long key, TrialEvent event) {
        LOG.info("Trial event: " + event);
    }

    public void trackTrialStarted(long key) {
        LOG.info("Trial started");
    }

    public void trackTrialCancelled(long key) {
        LOG.info("Trial cancelled");
    }

    /**
     * Here the key is split over three arguments of different types; none of them goes into the
     * line.
     */
    public void trackDialogEvent(char keyHigh, short keyMiddle, TrialDialog dialog, int keyLow) {
        LOG.info("Trial dialog event: " + dialog);
    }

    public void trackResult(long key, TrialResult result) {
        LOG.info("Trial result: " + result);
    }
}
