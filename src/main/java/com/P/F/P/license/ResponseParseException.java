package com.P.F.P.license;

public class ResponseParseException extends LicenseException {
  public ResponseParseException(String message) {
    super(message);
  }
}
