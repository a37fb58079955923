package com.jetbrains.ls.requests;

import com.jetbrains.http.ApiException;
import com.jetbrains.http.HubHttpClient;

import java.io.IOException;

/**
 * A request about a floating ticket, sent to the licence server at the ticket's address with the client's
 * version and, where the server handed one out, its token.
 */
public abstract class TicketRequest extends AbstractRequest {
  private final String buildNumber;

  TicketRequest(String buildNumber) {
    this.buildNumber = buildNumber;
  }

  public String getBuildNumber() {
    return buildNumber;
  }

  static Object send(String address, TicketRequest request, long key, String token) throws IOException, ApiException {
    request.setAuthToken(token);
    return HubHttpClient.executeAt(address, request, key).first;
  }
}
