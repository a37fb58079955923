package com.jetbrains.certificate.validation;

import com.P.F.P.license.TestPki;
import com.jetbrains.F.P.b;
import org.junit.jupiter.api.Test;

import java.security.cert.CertificateException;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CertificateChainValidatorTest {
  @Test
  void certificateIsRefusedAtTheHiddenCertificateType() throws Exception {
    TestPki pki = TestPki.get();
    b validator = b.P(0L, pki.rootPem);
    // Even against the root that signed it: the certificate factory's type is a hidden string (README).
    assertThrows(CertificateException.class, () -> validator.P(0x1b27c605b3baL, pki.leafDer, Set.of(), false));
  }
}
