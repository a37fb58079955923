package com.P.F.P.license;

/**
 * What the licence server answered when a ticket was prolonged.
 */
public enum LicenseStatus {
  OK, REFUSED, VERIFICATION_FAILED, DISCONNECTED
}
