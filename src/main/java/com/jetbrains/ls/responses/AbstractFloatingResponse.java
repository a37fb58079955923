package com.jetbrains.ls.responses;

/**
 * A licence server's answer about a floating ticket: its code and message, and what the server says of a refusal.
 */
public abstract class AbstractFloatingResponse extends AbstractResponse {
  private String title;
  private String details;
  private String link;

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
