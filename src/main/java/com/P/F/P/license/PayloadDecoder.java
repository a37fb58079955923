package com.P.F.P.license;

import java.lang.reflect.InvocationHandler;
import java.util.Base64;

/** Splits a licence key into its id, licence data, signature and certificate; the last three are Base64. */
public final class PayloadDecoder {
  public static final InvocationHandler HANDLER = (proxy, method, args) -> String.valueOf(args[0]).split("-");

  private PayloadDecoder() {
  }

  public static byte[] decode(byte[] text) {
    return Base64.getMimeDecoder().decode(text);
  }
}
