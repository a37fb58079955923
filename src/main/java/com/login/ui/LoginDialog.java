package com.login.ui;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * The log-in dialog: the log-in panel, which closes it when the user finishes; closing it disposes the panel.
 */
public class LoginDialog extends DialogWrapper {
  final LoginPanel panel;

  public LoginDialog(AccountManager accountManager, long key, DialogKind dialogKind, String appVersion) {
    super(true);
    panel = new LoginPanel(0x9501L, accountManager, () -> close(OK_EXIT_CODE), dialogKind, appVersion);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel;
  }

  @Override
  protected Action[] createActions() {
    return new Action[0];
  }

  @Override
  protected void dispose() {
    panel.dispose();
    super.dispose();
  }
}
