// Stand-in for the IDE platform's BrowserUtil: the host has no browser here, so it logs the URL it would open.
package com.intellij.ide;

import java.util.logging.Logger;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    Logger.getLogger(BrowserUtil.class.getName()).info("Open in browser: " + url);
  }
}
