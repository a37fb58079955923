package com.jetbrains.ls.responses;

/**
 * A licence server's answer about a floating ticket: its code and message, and what the server says of a refusal.
 */
public abstract class AbstractFloatingResponse {
  private ResponseCode responseCode;
  private String message;
  private String title;
  private String details;
  private String link;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }

  public String getTitle() {
    return title;
  }

  public String getDetails() {
    return details;
  }

  public String getLink() {
    return link;
  }
}
