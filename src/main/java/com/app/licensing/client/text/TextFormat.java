package com.app.licensing.client.text;

/**
 * Formats a link to a web page for a message shown to the user.
 */
public final class TextFormat {
  private TextFormat() {
  }

  public static String format(long key, String url, String text) {
    return "<a href=\"" + url + "\">" + text + "</a>";
  }
}
