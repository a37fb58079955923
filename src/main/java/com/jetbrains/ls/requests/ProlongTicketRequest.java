package com.jetbrains.ls.requests;

import com.jetbrains.http.ApiException;
import com.jetbrains.ls.responses.ProlongTicketResponse;

import java.io.IOException;

/** Asks a licence server to prolong a floating ticket it handed out. */
public class ProlongTicketRequest extends TicketRequest {
  private final String ticketId;

  ProlongTicketRequest(String buildNumber, String ticketId) {
    super(buildNumber);
    this.ticketId = ticketId;
  }

  public String getTicketId() {
    return ticketId;
  }

  @Override
  public String getMethod() {
    return "prolongTicket";
  }

  public static ProlongTicketResponse prolong(String address, long key, String ticketId, String buildNumber, String token)
      throws IOException, ApiException {
    return (ProlongTicketResponse) send(address, new ProlongTicketRequest(buildNumber, ticketId), key, token);
  }
}
