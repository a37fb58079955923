// Stand-in for the IDE platform's StringUtil: the text helpers the plugin calls.
package com.intellij.openapi.util.text;

import java.util.Locale;

public final class StringUtil {
  private StringUtil() {
  }

  public static String toLowerCase(String text) {
    return text == null ? null : text.toLowerCase(Locale.ROOT);
  }

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  public static boolean isEmptyOrSpaces(String text) {
    return text == null || text.isBlank();
  }
}
