package com.P.F.P.license;

/**
 * The licence server refused a ticket and said why.
 */
public class TicketRefusedException extends LicenseException {
  private final String title;
  private final String link;
  private final String details;
  private final boolean peerUsed;

  public TicketRefusedException(String message, String title, String link, String details, boolean peerUsed) {
    super(message);
    this.title = title;
    this.link = link;
    this.details = details;
    this.peerUsed = peerUsed;
  }

  public String getTitle() {
    return title;
  }

  public String getLink() {
    return link;
  }

  public String getDetails() {
    return details;
  }

  public boolean isPeerUsed() {
    return peerUsed;
  }
}
