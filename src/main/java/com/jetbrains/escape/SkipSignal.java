package com.jetbrains.escape;

import java.io.IOException;

/** getText's handler: the text of a 200 answer, else an IOException with the status and the reason. */
public class SkipSignal implements ResponseHandler {
  @Override
  public Object handle(int status, String text) {
    if (status == 200) {
      return text;
    }
    return new IOException(text == null || text.isEmpty() ? String.valueOf(status) : status + " " + text);
  }
}
