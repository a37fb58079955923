package com.jetbrains.F.F;

/**
 * An account provider the log-in screen offers: its id and the icons of its button (light and dark theme).
 */
public class Pe {
  private final String id;
  private final String iconUrl;
  private final String darkIconUrl;

  public Pe(String id, String iconUrl, String darkIconUrl) {
    this.id = id;
    this.iconUrl = iconUrl;
    this.darkIconUrl = darkIconUrl;
  }

  public String getId() {
    return id;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getDarkIconUrl() {
    return darkIconUrl;
  }
}
