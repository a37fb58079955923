package com.P.F.P.license;

import org.junit.jupiter.api.Test;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The licence key check. The trusted root and the chain validator's certificate type are hidden strings (README), so
 * a key is refused at its certificate, however it is signed: the verifier answers nothing but the raw key.
 */
class LicenseKeyTest {
  private static final String DATA = "{\"a\":\"K1\",\"b\":[{\"c\":\"a\",\"d\":\"2099-12-31\"}]}";

  @Test
  void keySignedByAnUntrustedCertificateIsRefused() throws Exception {
    String key = TestPki.get().key("K1", DATA);
    LicenseChecker2 checker = new LicenseChecker2(key);
    assertEquals(key, checker.validate(new Checkpoint()));
    // every query but the raw key's ends at the certificate
    assertNull(checker.validate(new LicenseQuery("a", new Date(), new Date(), true)));
  }

  @Test
  void malformedKeyIsRefused() {
    assertNull(new LicenseChecker2("not a key").validate(new TrialQuery()));
  }

  @Test
  void licenceRecordRefusesTheKey() throws Exception {
    String key = TestPki.get().key("K1", DATA);
    assertThrows(LicenseException.class, () -> new LicenseRecord(key, "a", new Date(), null));
  }
}
