package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import javax.swing.JTextField;

/**
 * Empties the code field and gives it the focus for each new code entry.
 */
public class FieldListener implements LicenseUrls.Listener {
  private final AccountManager model;
  private final JTextField field;
  private FutureCancelTask shown;

  FieldListener(LoginPanel panel, JTextField field) {
    this(panel.accountManager, field);
  }

  protected FieldListener(AccountManager model, JTextField field) {
    this.model = model;
    this.field = field;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    FutureCancelTask task = model.getCodeTask();
    if (task != null && task != shown) {
      field.setText("");
      field.requestFocusInWindow();
    }
    shown = task;
  }
}
