package com.P.F.P.license;

import java.text.ParseException;
import java.util.Date;

/** The licence data string: a type letter and the end date, separated by ':'. */
final class LicenseFormat {
  private LicenseFormat() {
  }

  static String[] decode(String data) {
    return data.split(":");
  }

  static char typeCode(String[] parts) {
    return parts[0].isEmpty() ? 0 : parts[0].charAt(0);
  }

  static Date parseDate(String data) {
    String[] parts = decode(data);
    try {
      return DateFormatter.format().parse(parts[parts.length - 1]);
    } catch (ParseException e) {
      return null;
    }
  }
}
