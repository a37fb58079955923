package com.galmeza.consent;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * The log-in dialog: the log-in panel, which closes it when the user finishes; closing it disposes the panel.
 */
public class LoginDialog extends DialogWrapper {
  final LoginPanel panel;

  public LoginDialog(LicenseUrls presenter, char keyHigh, LoginContext context, short keyMid, String version, int keyLow) {
    super(true);
    panel = new LoginPanel((LoginController) presenter, () -> close(OK_EXIT_CODE), context, 0xd161L, version);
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
