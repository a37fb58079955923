package com.auth.session;

import com.P.F.P.license.JsonHandler;

/** JsonHandler under the name CertificateValidator uses. */
public class PayloadKey extends JsonHandler {
  private PayloadKey(String name) {
    super(name);
  }

  public static PayloadKey of(String name) {
    return new PayloadKey(name);
  }
}
