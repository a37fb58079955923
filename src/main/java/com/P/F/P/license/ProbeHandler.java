package com.P.F.P.license;

import java.lang.reflect.InvocationHandler;

/** Alters the last character of a key: a verifier that still accepts it has been tampered with. */
final class ProbeHandler {
  static final InvocationHandler INSTANCE = (proxy, method, args) -> {
    String key = String.valueOf(args[0]);
    return key.isEmpty() ? key : key.substring(0, key.length() - 1) + (char) (key.charAt(key.length() - 1) ^ 1);
  };

  private ProbeHandler() {
  }
}
