package com.jetbrains.F.P;

import com.jetbrains.certificate.escape.ValuePair;
import com.jetbrains.certificate.validation.CertificateChainValidator;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/** The certificate-chain validator under the name LicenseChecker2 uses, built from the stored trust material. */
public class b extends CertificateChainValidator {
  private static final String CERTIFICATE_END = "-----END CERTIFICATE-----";

  b(ValuePair trust) {
    super(trust);
  }

  /** The stored text holds the root certificate (PEM), then the revocation lists (PEM). */
  public static b P(long key, String stored) {
    int end = stored.indexOf(CERTIFICATE_END);
    int split = end < 0 ? stored.length() : end + CERTIFICATE_END.length();
    return new b(new ValuePair<>(stored.substring(0, split).getBytes(StandardCharsets.US_ASCII),
                                 stored.substring(split).getBytes(StandardCharsets.US_ASCII)));
  }

  public Object P(long key, byte[] certificate, Set intermediates, boolean keepDate) throws Exception {
    return validateChain(key, certificate, intermediates, keepDate);
  }
}
