package com.P.F.P.license;

public class TicketException extends LicenseException {
  public TicketException(String message) {
    super(message);
  }
}
