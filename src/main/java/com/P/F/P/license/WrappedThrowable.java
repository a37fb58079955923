package com.P.F.P.license;

/**
 * Exception that reports the message of the throwable it wraps.
 */
class WrappedThrowable extends LicenseException {
  final FloatingTicketBase owner;
  final Throwable cause;

  WrappedThrowable(FloatingTicketBase owner, Throwable cause) {
    this.owner = owner;
    this.cause = cause;
  }

  @Override
  public String getMessage() {
    // Throws NullPointerException when cause is null; otherwise returns cause's message, possibly
    // null.
    return cause.getMessage();
  }
}
