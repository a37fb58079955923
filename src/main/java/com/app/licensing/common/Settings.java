package com.app.licensing.common;

/**
 * The client's hidden settings, each known by its id. Their values are hidden like the client's other strings,
 * so each reads as "".
 */
public final class Settings {
  private static final Settings INSTANCE = new Settings();

  private Settings() {
  }

  public static Settings getInstance(long key) {
    return INSTANCE;
  }

  public Object get(long id) {
    return "";
  }
}
