package com.app.licensing.common;

import com.plugin.core.common.Storage;

/**
 * The client's hidden settings, each known by its id: the built-in values of {@link Storage} under this name.
 */
public final class Settings extends Storage {
  private static final Settings INSTANCE = new Settings();

  private Settings() {
  }

  public static Settings getInstance(long key) {
    return INSTANCE;
  }

  public Object get(long id) {
    return getValue(id);
  }
}
