package com.plugin.licensing.core;

import com.intellij.openapi.application.ApplicationManager;
import com.plugin.init.TaskScheduler;

/**
 * The product whose licence is checked ({@link TaskScheduler} under this build's name): its code and its name.
 * What is learnt of its licence is published on the application's message bus.
 */
public class ProductInfo extends TaskScheduler {
  public ProductInfo(String key, String name) {
    super(key, name, false);
  }

  public String getKey() {
    return getProductCode();
  }

  public String getName() {
    return getProductName();
  }

  public LicenseEvents events() {
    return ApplicationManager.getApplication().getMessageBus().syncPublisher(LicenseEvents.TOPIC);
  }
}
