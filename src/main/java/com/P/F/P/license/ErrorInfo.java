package com.P.F.P.license;

/**
 * A licence document could not be stored.
 */
public class ErrorInfo extends Exception {
  public ErrorInfo(Throwable cause) {
    super(cause);
  }
}
