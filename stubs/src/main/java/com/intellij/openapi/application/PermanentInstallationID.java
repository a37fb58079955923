// Stand-in for the IDE platform's PermanentInstallationID: an id made once per installation and kept in the IDE's
// preferences.
package com.intellij.openapi.application;

import com.intellij.ide.Prefs;

import java.util.UUID;

public final class PermanentInstallationID {
  private static final String KEY = "installation.id";

  private PermanentInstallationID() {
  }

  public static synchronized String get() {
    String id = Prefs.get(KEY, null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      Prefs.put(KEY, id);
    }
    return id;
  }
}
