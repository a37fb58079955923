package com.P.F.P.license;

import com.intellij.openapi.diagnostic.Logger;
import com.plugin.licensing.core.DialogHandler;

/**
 * What loads the plugin's licence: its log and the handler that reports licence failures to the user.
 */
public abstract class AbstractPluginLoader {
  public static final Logger log = Logger.getInstance(AbstractPluginLoader.class);
  private final DialogHandler errorReporter;

  protected AbstractPluginLoader(DialogHandler errorReporter) {
    this.errorReporter = errorReporter;
  }

  public DialogHandler getErrorReporter() {
    return errorReporter;
  }
}
