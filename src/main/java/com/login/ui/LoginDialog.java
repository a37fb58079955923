package com.login.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.DialogWrapper;

import java.util.function.Function;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * The log-in dialog: the log-in panel, which closes it when the user finishes; closing it disposes the panel.
 */
public class LoginDialog extends DialogWrapper {
  private final JComponent panel;
  private final Disposable disposable;

  public LoginDialog(AccountManager accountManager, long key, DialogKind dialogKind, String appVersion) {
    this(onClose -> new LoginPanel(0x9501L, accountManager, onClose, dialogKind, appVersion));
  }

  /** The dialog around the panel the factory makes, given what closes the dialog. */
  protected <P extends JComponent & Disposable> LoginDialog(Function<Runnable, P> panelFactory) {
    super(true);
    P made = panelFactory.apply(() -> close(OK_EXIT_CODE));
    panel = made;
    disposable = made;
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
    disposable.dispose();
    super.dispose();
  }
}
