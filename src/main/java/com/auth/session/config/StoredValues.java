package com.auth.session.config;

import com.app.licensing.common.Settings;

/** Settings under the name CertificateValidator uses. */
public final class StoredValues {
  private StoredValues() {
  }

  public static Settings of(long key) {
    return Settings.getInstance(key);
  }
}
