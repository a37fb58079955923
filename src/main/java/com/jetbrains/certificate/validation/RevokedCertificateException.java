package com.jetbrains.certificate.validation;

/** A certificate listed in one of the revocation lists. */
public class RevokedCertificateException extends Exception {
  public RevokedCertificateException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
