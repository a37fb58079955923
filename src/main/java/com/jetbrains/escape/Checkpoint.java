package com.jetbrains.escape;

import com.jetbrains.http.ApiException;

/** This copy's name for the client's ApiException. */
public class Checkpoint extends ApiException {
  public Checkpoint() {
  }

  public Checkpoint(String message) {
    super(message);
  }

  public Checkpoint(String message, Throwable cause) {
    super(message, cause);
  }
}
