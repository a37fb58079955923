package com.P.F.P.license;

/** The key licence tokens are verified with: one of the program's hidden strings, so it reads as "". */
final class LicenseKeys {
  private LicenseKeys() {
  }

  static String verificationKey() {
    return "";
  }
}
