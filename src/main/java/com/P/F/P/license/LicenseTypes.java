package com.P.F.P.license;

/** The type letter of a licence data string. */
final class LicenseTypes {
  private LicenseTypes() {
  }

  static char typeOf(String data) {
    return LicenseFormat.typeCode(LicenseFormat.decode(String.valueOf(data)));
  }
}
