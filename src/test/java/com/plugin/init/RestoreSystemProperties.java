package com.plugin.init;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import server.AccountServer;
import server.LicenceServer;

import java.util.HashMap;
import java.util.Map;

/** Gives back, after a test class, the system properties the tests set to point the client at their servers and folders. */
public class RestoreSystemProperties implements BeforeAllCallback, AfterAllCallback {
  private static final String[] KEYS = {AccountServer.URL_PROPERTY, LicenceServer.URL_PROPERTY, "licensing.server.port", "licensing.config.path"};
  private final Map<String, String> saved = new HashMap<>();

  @Override
  public void beforeAll(ExtensionContext context) {
    for (String key : KEYS) {
      saved.put(key, System.getProperty(key));
    }
  }

  @Override
  public void afterAll(ExtensionContext context) {
    saved.forEach((key, value) -> {
      if (value == null) {
        System.clearProperty(key);
      } else {
        System.setProperty(key, value);
      }
    });
  }
}
