package com.P.F.P.license;

/** Receives the events of a JSON walk; returning false stops the walk. */
interface JsonVisitor {
  default boolean startObject(String key) {
    return true;
  }

  default boolean endObject(String key) {
    return true;
  }

  default boolean startArray(String key) {
    return true;
  }

  default boolean endArray(String key) {
    return true;
  }

  boolean visitScalar(String key, String text);
}
