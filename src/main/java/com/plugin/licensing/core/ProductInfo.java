package com.plugin.licensing.core;

import com.intellij.openapi.application.ApplicationManager;

/**
 * The product whose licence is checked: its code and its name. What is learnt of its licence is published on
 * the application's message bus.
 */
public class ProductInfo {
  private final String key;
  private final String name;

  public ProductInfo(String key, String name) {
    this.key = key;
    this.name = name;
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public LicenseEvents events() {
    return ApplicationManager.getApplication().getMessageBus().syncPublisher(LicenseEvents.TOPIC);
  }
}
