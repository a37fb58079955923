package com.auth.session;

import com.P.F.P.license.JsonWalker;

/** JsonWalker's reads under the names CertificateValidator uses. */
final class PayloadReader {
  private PayloadReader() {
  }

  static Object extract(byte[] payload, PayloadKey member) throws Throwable {
    return JsonWalker.read(payload, member);
  }

  static Object extractField(byte[] payload, PayloadKey value, PayloadKey member) throws Throwable {
    return JsonWalker.read(payload, value, member);
  }

  static Object extractAll(byte[] payload, PayloadKey value, PayloadKey first, PayloadKey second, PayloadKey third)
    throws Throwable {
    return JsonWalker.read(payload, value, first, second, third);
  }
}
