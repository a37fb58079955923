package com.P.F.P.license;

/**
 * The licence server could not be talked to.
 */
public class LicenseTransportException extends LicenseException {
  public LicenseTransportException() {
  }

  public LicenseTransportException(String message) {
    super(message);
  }
}
