package com.galmeza.consent;

/**
 * The log-in dialog around this package's log-in panel; see com.login.ui.LoginDialog.
 */
public class LoginDialog extends com.login.ui.LoginDialog {
  public LoginDialog(LicenseUrls presenter, char keyHigh, LoginContext context, short keyMid, String version, int keyLow) {
    super(onClose -> new LoginPanel((LoginController) presenter, onClose, context, 0xd161L, version));
  }
}
