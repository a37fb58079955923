package com.jetbrains.certificate.escape;

import com.jetbrains.F.F.PY;

import java.security.cert.X509Certificate;

/** The checked certificate, held as the value holder its callers unwrap. */
public class ValidatedCertificate extends PY<X509Certificate> {
  protected ValidatedCertificate(X509Certificate certificate) {
    super(certificate);
  }

  public static ValidatedCertificate from(X509Certificate certificate) {
    return new ValidatedCertificate(certificate);
  }
}
