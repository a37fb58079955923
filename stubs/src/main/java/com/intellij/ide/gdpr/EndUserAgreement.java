// Stand-in for the IDE platform's EndUserAgreement: the accepted version of a document is kept in java.util.prefs,
// the document's updated text is cached under PathManager's common data folder.
package com.intellij.ide.gdpr;

import com.intellij.openapi.application.PathManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;

public final class EndUserAgreement {
  private EndUserAgreement() {
  }

  public static Version getAcceptedVersion(String documentName) {
    String accepted = Preferences.userRoot().get("a." + documentName, null);
    return accepted == null ? Version.UNKNOWN : Version.fromString(accepted);
  }

  public static void updateContent(String documentName, String text) {
    Path file = Path.of(PathManager.getCommonDataPath(), "a", documentName);
    try {
      Files.createDirectories(file.getParent());
      Files.writeString(file, text, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
