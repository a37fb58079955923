package com.jetbrains.escape;

import com.jetbrains.http.ApiException;

/** This copy's name for the client's ApiException; also HtmlEntities' guard. */
public class Checkpoint extends ApiException {
  public Checkpoint() {
  }

  public Checkpoint(String message) {
    super(message);
  }

  public Checkpoint(String message, Throwable cause) {
    super(message, cause);
  }

  /** HtmlEntities' guard: null takes its normal path. */
  public static String token() {
    return null;
  }
}
