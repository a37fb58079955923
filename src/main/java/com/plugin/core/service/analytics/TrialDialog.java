/*
 * The trial dialogs the tracker can report; the start dialog is the only one.
 */
package com.plugin.core.service.analytics;

public enum TrialDialog {
    StartTrialDialog
}
