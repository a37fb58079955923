package com.P.F.P.license;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/** A licence token's payload; it is the digest of the verification key and the licence's key. */
final class LicensePayload {
  private final LicenseRecord record;
  private final byte[] payload;

  LicensePayload(LicenseRecord record, byte[] payload) {
    this.record = record;
    this.payload = payload;
  }

  static Boolean verify(long key, LicensePayload token, byte[] verificationKey) throws GeneralSecurityException {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    digest.update(verificationKey);
    return MessageDigest.isEqual(token.payload, digest.digest(token.record.getKey().getBytes(StandardCharsets.UTF_8)));
  }
}
