/*
 * Holds one text value, set once in the constructor and returned unchanged by its getter.
 */
package com.P.F.P.license;

public class Label {
  private final String text;

  public Label(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
