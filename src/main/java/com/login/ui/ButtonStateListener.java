package com.login.ui;

import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextField;

/**
 * Fills the code card for each new code entry: its description, and the field and button enabled while it can run.
 */
public class ButtonStateListener implements LicenseUrls.Listener {
  private final AccountManager model;
  private final JEditorPane description;
  private final JTextField field;
  private final JButton button;
  private FutureCancelTask shown;

  ButtonStateListener(LoginPanel panel, JEditorPane description, JTextField field, JButton button) {
    this(panel.accountManager, description, field, button);
  }

  protected ButtonStateListener(AccountManager model, JEditorPane description, JTextField field, JButton button) {
    this.model = model;
    this.description = description;
    this.field = field;
    this.button = button;
  }

  @Override
  public void loginStateChanged(LoginState state) {
    FutureCancelTask task = model.getCodeTask();
    if (task != null && task != shown) {
      description.setText(task.buildMessage((short) 0, (short) 0, 0x259c));
    }
    shown = task;
    field.setEnabled(task != null && task.canRun());
    button.setEnabled(task != null && task.canRun());
  }
}
