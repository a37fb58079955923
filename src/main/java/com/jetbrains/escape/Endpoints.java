package com.jetbrains.escape;

/** This copy's names for the client's Endpoints. */
public final class Endpoints {
  private Endpoints() {
  }

  public static String userIdUrl(long key) {
    return com.jetbrains.http.Endpoints.base(key);
  }

  public static String serverUrl(long key) {
    return com.jetbrains.http.Endpoints.route(key);
  }
}
