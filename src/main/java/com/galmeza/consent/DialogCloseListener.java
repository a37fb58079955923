package com.galmeza.consent;

import com.intellij.openapi.ui.DialogWrapper;
import com.login.ui.WindowCloseListener;

/**
 * The dialogs' window listener under the name ConsentDialogs uses; see WindowCloseListener.
 */
public class DialogCloseListener extends WindowCloseListener {
  public DialogCloseListener(DialogWrapper dialog) {
    super(dialog);
  }
}
