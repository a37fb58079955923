// Stand-in for the IDE platform's PathManager: the IDE's folders lie under the folder that the system property
// licensing.config.path names (default: licensing-config in the temporary folder).
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {
  }

  public static String getConfigPath() {
    return System.getProperty("licensing.config.path", Path.of(System.getProperty("java.io.tmpdir"), "licensing-config").toString());
  }

  public static String getCommonDataPath() {
    return Path.of(getConfigPath(), "common").toString();
  }
}
