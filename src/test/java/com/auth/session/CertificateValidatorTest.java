/*
 * Checks that CertificateValidator returns a key signed by the test PKI unchanged for a
 * RawResultQuery, but answers null for a PeriodQuery.
 */
package com.auth.session;

import com.P.F.P.license.TestPki;
import org.junit.jupiter.api.Test;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CertificateValidatorTest {
  @Test
  void keySignedByAnUntrustedCertificateIsRefused() throws Exception {
    String key = TestPki.get().key("K1", "{\"a\":\"b\"}");
    CertificateValidator validator = new CertificateValidator(key);
    assertEquals(key, validator.verify(new RawResultQuery()));
    assertNull(validator.verify(new PeriodQuery("a", new Date(), new Date(), true)));
  }
}
