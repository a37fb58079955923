// Stand-in for the IDE platform's BrowserUtil: the host has no browser here, so it logs the URL it would open.
package com.intellij.ide;

import java.util.logging.Logger;

public final class BrowserUtil {
  private static final Logger LOG = Logger.getLogger(BrowserUtil.class.getName());

  private BrowserUtil() {
  }

  public static void browse(String url) {
    LOG.info("Open in browser: " + url);
  }
}
