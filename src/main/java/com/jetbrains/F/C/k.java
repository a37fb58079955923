package com.jetbrains.F.C;

import com.jetbrains.cert.chain.CertChainValidator;
import com.jetbrains.http.CertBundle;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/** The certificate-chain validator under the name CertificateValidator uses, built from the stored trust material. */
public class k extends CertChainValidator {
  private static final String CERTIFICATE_END = "-----END CERTIFICATE-----";

  k(CertBundle trust) {
    super(trust);
  }

  /** The stored text holds the root certificate (PEM), then the revocation lists (PEM). */
  public static k F(char keyHigh, short keyMid, int keyLow, String stored) {
    int end = stored.indexOf(CERTIFICATE_END);
    int split = end < 0 ? stored.length() : end + CERTIFICATE_END.length();
    return new k(new CertBundle<>(stored.substring(0, split).getBytes(StandardCharsets.US_ASCII),
                                  stored.substring(split).getBytes(StandardCharsets.US_ASCII)));
  }

  public Object F(char keyHigh, byte[] certificate, short keyMid, int keyLow, Set intermediates, boolean keepDate)
    throws Exception {
    return verifyChain(keyHigh, certificate, keyMid, keyLow, intermediates, keepDate);
  }
}
