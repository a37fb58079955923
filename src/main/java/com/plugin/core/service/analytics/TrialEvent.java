/*
 * The trial events the tracker logs; its one kind is the start dialog's link.
 */
package com.plugin.core.service.analytics;

public enum TrialEvent {
    StartTrialDialogLink
}
