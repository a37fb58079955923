package com.P.F.P.license;

/** Opaque guard of the JSON walk: non-null takes the walk's real path. */
final class ParseGuard {
  private static final String[] PATH = new String[0];

  private ParseGuard() {
  }

  static String[] check() {
    return PATH;
  }
}
