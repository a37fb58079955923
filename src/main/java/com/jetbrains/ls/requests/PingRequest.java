package com.jetbrains.ls.requests;

import com.jetbrains.http.ApiException;
import com.jetbrains.ls.responses.PingResponse;

import java.io.IOException;

/** Asks a licence server whether it answers. */
public class PingRequest extends TicketRequest {
  PingRequest(String buildNumber) {
    super(buildNumber);
  }

  @Override
  public String getMethod() {
    return "ping";
  }

  public static PingResponse ping(long key, String address, String buildNumber, String token) throws IOException, ApiException {
    return (PingResponse) send(address, new PingRequest(buildNumber), key, token);
  }
}
