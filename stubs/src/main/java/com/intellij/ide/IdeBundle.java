// Stand-in for the IDE platform's IdeBundle: it holds no texts, so a message is its key, formatted with the parameters.
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
