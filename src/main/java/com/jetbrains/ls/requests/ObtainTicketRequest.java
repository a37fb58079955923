/*
 * Builds an obtainTicket request from the build number, product code and client id, and hands it
 * to send together with the address, key and token, casting the answer to ObtainTicketResponse.
 * The two obtain overloads differ only in argument order.
 */
package com.jetbrains.ls.requests;

import com.jetbrains.http.ApiException;
import com.jetbrains.ls.responses.ObtainTicketResponse;

import java.io.IOException;

/** Asks a licence server for a floating ticket for a product. */
public class ObtainTicketRequest extends TicketRequest {
  private final String productCode;
  private final int clientId;

  /**
   * Package-private, so code outside this package gets tickets through the static obtain methods.
   */
  ObtainTicketRequest(String buildNumber, String productCode, int clientId) {
    super(buildNumber);
    this.productCode = productCode;
    this.clientId = clientId;
  }

  public String getProductCode() {
    return productCode;
  }

  public int getClientId() {
    return clientId;
  }

  @Override
  public String getMethod() {
    return "obtainTicket";
  }

  /** Both callers pass {@code flag} as false; nothing tells what true would ask for. */
  public static ObtainTicketResponse obtain(String address, String buildNumber, String productCode, int clientId,
                                            long key, boolean flag, String token) throws IOException, ApiException {
    // The cast assumes send answers an obtainTicket request with an ObtainTicketResponse.
    return (ObtainTicketResponse) send(address, new ObtainTicketRequest(buildNumber, productCode, clientId), key, token);
  }

  public static ObtainTicketResponse obtain(long key, String address, String buildNumber, String productCode,
                                            int clientId, boolean flag, String token) throws IOException, ApiException {
    return obtain(address, buildNumber, productCode, clientId, key, flag, token);
  }
}
