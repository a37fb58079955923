/*
 * Forwards to the http ResponseParser, whose char, short and int arguments are never read, so the
 * zeros passed here and the dropped key change nothing.
 */
package com.jetbrains.escape;

import com.jetbrains.ls.responses.ResponseCode;

/** This copy's names for the client's ResponseParser. */
public final class ResponseParser {
  private ResponseParser() {
  }

  public static ResponseCode parseCode(String text, long key) {
    return com.jetbrains.http.ResponseParser.parseCode('\0', (short) 0, text, 0);
  }

  public static String parseError(String text, long key) {
    return com.jetbrains.http.ResponseParser.parseMessage('\0', (short) 0, text, 0);
  }

  public static Object parse(String text, short a, short b, int c) throws com.jetbrains.http.ApiException {
    return com.jetbrains.http.ResponseParser.parse('\0', a, text, c);
  }
}
