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
}
