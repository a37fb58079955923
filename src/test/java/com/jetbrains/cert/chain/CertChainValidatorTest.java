package com.jetbrains.cert.chain;

import com.P.F.P.license.TestPki;
import com.jetbrains.F.C.k;
import org.junit.jupiter.api.Test;

import java.security.cert.CertificateException;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CertChainValidatorTest {
  @Test
  void certificateIsRefusedAtTheHiddenCertificateType() throws Exception {
    TestPki pki = TestPki.get();
    k validator = k.F((char) 0, (short) 0, 0, pki.rootPem);
    // Even against the root that signed it: the certificate factory's type is a hidden string (README).
    assertThrows(CertificateException.class, () -> validator.F((char) 0x125f, pki.leafDer, (short) 0x2724, 0xe985, Set.of(), false));
  }
}
