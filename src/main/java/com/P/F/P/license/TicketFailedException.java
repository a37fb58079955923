package com.P.F.P.license;

/**
 * No ticket could be had; the second argument names the exception class that stopped it.
 */
public class TicketFailedException extends LicenseException {
  public TicketFailedException(String message) {
    super(message);
  }

  public TicketFailedException(String message, String className) {
    super(message + " (" + className + ")");
  }
}
