package com.P.F.P.license;

/**
 * The obfuscator's flow marker: a non-null marker takes the code's real path. Thrown, it is a failed
 * verification of a licence server's answer.
 */
public class StringTable extends RuntimeException {
  private static final String[] MARKER = new String[0];

  public static String[] marker() {
    return MARKER;
  }

  public static String[] get() {
    return MARKER;
  }
}
