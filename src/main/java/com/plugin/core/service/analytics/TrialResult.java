/*
 * How a trial attempt ended, as the tracker logs it: not supported, or other.
 */
package com.plugin.core.service.analytics;

public enum TrialResult {
    TrialNotSupported, Other
}
