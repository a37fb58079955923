package com.plugin.core.common;

/**
 * The values the plugin keeps built in, read by key. The trust material for the licence key (the root certificate
 * and revocation lists) is one of the program's hidden strings, so it reads as "".
 */
public class Storage {
  private static final Storage INSTANCE = new Storage();

  protected Storage() {
  }

  public static Storage getInstance(long key) {
    return INSTANCE;
  }

  public Object getValue(long key) {
    return "";
  }
}
