package com.F.k.S.license;

import com.plugin.core.service.LicenseException;

/** No licence provider of the product can start a trial. */
public class TrialNotSupportedException extends LicenseException {
    public TrialNotSupportedException(String message) {
        super(message, message);
    }
}
