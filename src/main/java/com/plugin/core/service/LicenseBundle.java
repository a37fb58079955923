package com.plugin.core.service;

import com.plugin.init.MessageFormat;

/** Licence messages: the key is its own pattern, as no bundle holds texts for it. */
public final class LicenseBundle {
  private LicenseBundle() {
  }

  public static String message(String key, Object[] args) {
    return MessageFormat.format(key, args);
  }
}
