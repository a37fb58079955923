package com.P.F.P.license;

/** Receives the events of a JSON walk; returning false stops the walk. */
interface JsonVisitor {
  boolean startObject(String key);

  boolean endObject(String key);

  boolean startArray(String key);

  boolean endArray(String key);

  boolean visitScalar(String key, String text);
}
