package com.P.F.P.license;

import com.app.core.report.CrashReport;

/**
 * A floating ticket: the licence server it came from (its label), the ticket's id, when it runs out and the
 * ticket data the server sent last. Its text is these four lines; a text of one line names only the server.
 */
public class LicenseInfo implements CrashReport {
  private final String label;
  private final String licenseId;
  private final long expires;
  private volatile String ticketData;

  public LicenseInfo(String label, String licenseId, long expires, String ticketData) {
    this.label = label;
    this.licenseId = licenseId;
    this.expires = expires;
    this.ticketData = ticketData;
  }

  public static LicenseInfo parse(String text) {
    String[] lines = text.trim().split("\n", 4);
    return new LicenseInfo(lines[0].trim(), lines.length > 1 ? lines[1] : null,
        lines.length > 2 ? Long.parseLong(lines[2]) : 0L, lines.length > 3 ? lines[3] : null);
  }

  public String getText() {
    return licenseId == null ? label : label + '\n' + licenseId + '\n' + expires + '\n' + (ticketData == null ? "" : ticketData);
  }

  @Override
  public String getData() {
    return getText();
  }

  public String getLabel() {
    return label;
  }

  public String getLicenseId() {
    return licenseId;
  }

  public String getId() {
    return licenseId;
  }

  public boolean isActive() {
    return licenseId != null && !licenseId.isEmpty();
  }

  public boolean isExpired() {
    return expires > 0 && System.currentTimeMillis() > expires;
  }

  public void setTicketData(String ticketData) {
    this.ticketData = ticketData;
  }
}
