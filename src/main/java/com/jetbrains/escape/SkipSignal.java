package com.jetbrains.escape;

/** getText's handler: the http copy's, so both copies answer alike. */
public class SkipSignal implements ResponseHandler {
  @Override
  public Object handle(int status, String text) {
    return com.jetbrains.http.HubHttpClient.TEXT_HANDLER.handle(status, text);
  }
}
