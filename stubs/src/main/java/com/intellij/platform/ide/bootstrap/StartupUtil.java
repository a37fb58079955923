// Stand-in for the IDE platform's StartupUtil: isInitialStart is set by the IDE only on a first start after
// installation; the stand-in host never sets it.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;

public final class StartupUtil {
  public static volatile CompletableDeferred<Boolean> isInitialStart;

  private StartupUtil() {
  }
}
