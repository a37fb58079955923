package com.jetbrains.ls.requests;

import com.jetbrains.http.ApiException;
import com.jetbrains.ls.responses.ReleaseTicketResponse;

import java.io.IOException;

/** Gives a floating ticket back to the licence server that handed it out. */
public class ReleaseTicketRequest extends ProlongTicketRequest {
  ReleaseTicketRequest(String buildNumber, String ticketId) {
    super(buildNumber, ticketId);
  }

  @Override
  public String getMethod() {
    return "releaseTicket";
  }

  public static ReleaseTicketResponse release(long key, String address, String ticketId, String buildNumber, String token)
      throws IOException, ApiException {
    return (ReleaseTicketResponse) send(address, new ReleaseTicketRequest(buildNumber, ticketId), key, token);
  }
}
