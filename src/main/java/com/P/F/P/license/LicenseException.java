package com.P.F.P.license;

/**
 * A licence could not be had or read.
 */
public class LicenseException extends Exception {
  public LicenseException() {
  }

  public LicenseException(String message) {
    super(message);
  }

  /** Why the licence was refused: the message of what caused it, if anything did. */
  public String getReason() {
    return getCause() == null ? null : getCause().getMessage();
  }
}
