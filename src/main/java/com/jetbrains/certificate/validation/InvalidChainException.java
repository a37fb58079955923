package com.jetbrains.certificate.validation;

/** A certificate that does not chain to the trusted root. */
public class InvalidChainException extends Exception {
  public InvalidChainException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
