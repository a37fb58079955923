package com.galmeza.consent;

import com.F.k.S.license.StatusView;
import com.auth.session.AuthClient;
import com.auth.session.AuthOptions;
import com.auth.session.AuthService;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import static com.login.ui.LoginPanelTest.await;
import static com.login.ui.LoginPanelTest.button;
import static com.login.ui.LoginPanelTest.dialogWith;
import static com.login.ui.LoginPanelTest.find;
import static com.login.ui.LoginPanelTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The other copy of the log-in screen, opened from the licence dialog's footer (StatusView). */
@ExtendWith(RestoreSystemProperties.class)
class LoginPanelTest {
  @Test
  void footerOpensTheLogInWhoseCodeEntryRunsOnEnter() throws Exception {
    AccountServer account = AccountServer.start(0, Map.of("ann", "secret"));
    System.setProperty(AccountServer.URL_PROPERTY, account.url());
    try {
      DefaultPresenter presenter = new DefaultPresenter(new AuthService(new AuthClient()), AuthOptions.OTHER);
      StatusView footer = onEdt(() -> new StatusView((char) 0, presenter, (short) 0, 0));
      SwingUtilities.invokeLater(() -> find(footer, ActionLink.class).get(0).doClick());
      JDialog dialog = dialogWith(LoginPanel.class);
      LoginPanel panel = find(dialog, LoginPanel.class).get(0);
      onEdt(() -> { button(panel, 230).doClick(); return null; });
      // refused by the account service: the manual log-in shows the code card
      await(() -> panel.loginFlow != null);
      LoginFlow first = panel.loginFlow;
      JBTextField field = find(panel, JBTextField.class).get(0);
      assertTrue(onEdt(field.getParent()::isVisible));
      onEdt(() -> {
        field.setText("token-from-the-page");
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        return null;
      });
      await(() -> panel.loginFlow != first && panel.loginFlow != null);
      assertEquals(LoginState.LOGGED_OUT, presenter.getLoginState());
      onEdt(() -> { dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)); return null; });
      await(() -> !dialog.isShowing());
    } finally {
      account.stop();
    }
  }
}
