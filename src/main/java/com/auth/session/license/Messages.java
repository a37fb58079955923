package com.auth.session.license;

import com.plugin.core.service.LicenseBundle;

/** LicenseBundle under the name CertificateValidator uses. */
public final class Messages {
  private Messages() {
  }

  public static String format(String key, Object[] args) {
    return LicenseBundle.message(key, args);
  }
}
