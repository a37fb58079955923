package com.galmeza.consent;

import com.F.k.S.license.StatusView;
import com.auth.session.AuthClient;
import com.auth.session.AuthOptions;
import com.auth.session.AuthService;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.jetbrains.http.HubHttpClient;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import static com.login.ui.LoginPanelTest.await;
import static com.login.ui.LoginPanelTest.button;
import static com.login.ui.LoginPanelTest.dialogWith;
import static com.login.ui.LoginPanelTest.find;
import static com.login.ui.LoginPanelTest.issueToken;
import static com.login.ui.LoginPanelTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The other copy of the log-in screen, opened from the licence dialog's footer (StatusView), against the account stand-in. */
@ExtendWith(RestoreSystemProperties.class)
class LoginPanelTest {
  @Test
  void footerSignsInWithACodeTheServiceIssuedAndSignsOutThere() throws Exception {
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
      JBTextField field = find(panel, JBTextField.class).get(0);
      assertTrue(onEdt(field.getParent()::isVisible));
      // a made-up code and an empty one name no account: refused, a new code entry starts
      for (String code : new String[] {"token-from-the-page", ""}) {
        LoginFlow before = panel.loginFlow;
        enter(field, code);
        await(() -> panel.loginFlow != before && panel.loginFlow != null);
        assertEquals(LoginState.LOGGED_OUT, presenter.getLoginState());
      }
      // a code the stand-in issued for a known user (login and password as form values) signs that user in
      String token = issueToken(account, "ann", "secret");
      enter(field, token);
      // (the session is kept in memory: storing it ends on the hidden key) and the dialog closes
      JLabel user = find(footer, JLabel.class).get(0);
      await(() -> user.getText().equals("ann") && !dialog.isShowing());
      assertEquals(LoginState.LOGGED_IN, presenter.getLoginState());
      // signing out from the footer ends the token at the service, which then refuses it
      onEdt(() -> { find(footer, ActionLink.class).get(0).doClick(); return null; });
      assertEquals(LoginState.LOGGED_OUT, presenter.getLoginState());
      IOException ended = assertThrows(IOException.class, () -> HubHttpClient.getText(0, new URL(account.url() + "logout/" + token)));
      assertEquals("401Unauthorized", ended.getMessage());
    } finally {
      account.stop();
    }
  }

  private static void enter(JBTextField field, String code) throws Exception {
    onEdt(() -> {
      field.setText(code);
      field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      return null;
    });
  }
}
