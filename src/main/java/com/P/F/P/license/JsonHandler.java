package com.P.F.P.license;

/** Names a member or a value of the licence data, and turns a scalar's text into its value. */
public class JsonHandler {
  final String name;

  protected JsonHandler(String name) {
    this.name = name;
  }

  public static JsonHandler of(String name) {
    return new JsonHandler(name);
  }

  boolean matches(String text) {
    return name != null && name.equals(text);
  }

  public Object convert(Object value) {
    if (value == null || "null".equals(value)) return null;
    String text = String.valueOf(value);
    return "true".equals(text) || "false".equals(text) ? Boolean.valueOf(text) : text;
  }
}
