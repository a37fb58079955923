package com.plugin.licensing.core;

import com.app.core.report.CrashReport;
import com.intellij.util.messages.Topic;

/**
 * Told of each licence document a product's licence state obtains or renews.
 */
public interface LicenseEvents {
  Topic<LicenseEvents> TOPIC = new Topic<>(LicenseEvents.class);

  void publish(CrashReport document);
}
