package com.login.ui;

import com.auth.profile.FooterPanel;
import com.auth.session.AuthClient;
import com.auth.session.AuthOptions;
import com.auth.session.AuthService;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The log-in screen (this package's copy) over the one AuthService, against the account-service stand-in. */
@ExtendWith(RestoreSystemProperties.class)
public class LoginPanelTest {
  /**
   * Shared by all tests; cancelStopsThePendingSignIn points the property at another socket and has
   * to set it back to this server's URL.
   */
  static AccountServer account;

  @BeforeAll
  static void startAccountService() throws Exception {
    account = AccountServer.start(0, Map.of("ann", "secret"));
    System.setProperty(AccountServer.URL_PROPERTY, account.url());
  }

  @AfterAll
  static void stopAccountService() {
    account.stop();
  }

  @Test
  void refusedSignInGoesOnWithTheCodeWhichTheServiceDoesNotKnow() throws Exception {
    LoginViewImpl model = new LoginViewImpl(new AuthService(new AuthClient()), AuthOptions.OTHER);
    LoginPanel panel = onEdt(() -> new LoginPanel(0x9501L, model, () -> { }, DialogKind.EAPContext, "IDE"));
    // The plain button whose preferred width is 230 starts the sign-in; button throws
    // NoSuchElementException if no such button exists.
    onEdt(() -> { button(panel, 230).doClick(); return null; });
    // the stand-in refuses the installation's token request: the sign-in goes on in the browser, then with the code
    await(() -> panel.session != null);
    // Kept so the wait below can tell a new code entry apart from this first one.
    FutureCancelTask first = panel.session;
    JBTextField field = find(panel, JBTextField.class).get(0);
    // The field's parent is the code card, so its visibility shows that the code entry is up.
    assertTrue(onEdt(field.getParent()::isVisible));
    assertTrue(onEdt(() -> find(panel, ActionLink.class).get(0).isVisible()));
    // 121 is the preferred width of the submit button that sits beside the field in the same
    // parent.
    onEdt(() -> { field.setText("token-from-the-page"); button(field.getParent(), 121).doClick(); return null; });
    // a made-up code names no account, so it is refused and a new code entry starts
    await(() -> panel.session != first && panel.session != null);
    assertEquals(LoginStatus.LOGGED_OUT, model.snapshot());
    // The field is emptied for the new code entry.
    assertEquals("", onEdt(field::getText));
  }

  @Test
  void submitWithNoCodeEntryRunningMarksTheField() throws Exception {
    LoginViewImpl model = new LoginViewImpl(new AuthService(new AuthClient()), AuthOptions.OTHER);
    LoginPanel panel = onEdt(() -> new LoginPanel(0x9501L, model, () -> { }, DialogKind.EAPContext, "IDE"));
    JBTextField field = find(panel, JBTextField.class).get(0);
    onEdt(() -> { button(field.getParent(), 121).doClick(); return null; });
    // the property's name and the message are hidden strings, both read ""
    assertEquals("", onEdt(() -> field.getClientProperty("")));
    // A submit with no code entry running starts no code task; it only marks the field.
    assertNull(model.getCodeTask());
  }

  @Test
  void cancelStopsThePendingSignIn() throws Exception {
    // This socket is bound with a backlog of 1 and never accepts, so a connection can queue but
    // gets no answer, and the sign-in stays pending until it is cancelled.
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      System.setProperty(AccountServer.URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
      LoginViewImpl model = new LoginViewImpl(new AuthService(new AuthClient()), AuthOptions.OTHER);
      LoginPanel panel = onEdt(() -> new LoginPanel(0x9501L, model, () -> { }, DialogKind.EAPContext, "IDE"));
      // The waiting box is recognised by its shape, three children with an icon label first, and
      // its third child is the cancel link clicked below.
      Box waiting = find(panel, Box.class).stream().filter(box -> box.getComponentCount() == 3
          && box.getComponent(0) instanceof JLabel && ((JLabel) box.getComponent(0)).getIcon() != null)
          .findFirst().orElseThrow();
      onEdt(() -> { button(panel, 230).doClick(); return null; });
      // The pending login is read as soon as the click returns, and it is already set even though
      // the silent socket never answers.
      PendingLogin pending = panel.pendingLogin;
      assertNotNull(pending);
      assertTrue(onEdt(waiting::isVisible));
      onEdt(() -> { ((ActionLink) waiting.getComponent(2)).doClick(); return null; });
      // Cancelling completes the pending login at once, and both the panel and the model drop
      // their references to it and to the code task.
      assertTrue(pending.isDone(0));
      assertNull(panel.pendingLogin);
      assertNull(model.getCodeTask());
      assertFalse(onEdt(waiting::isVisible));
    } finally {
      System.setProperty(AccountServer.URL_PROPERTY, account.url());
    }
  }

  @Test
  void theFooterOpensTheLogInDialog() throws Exception {
    LoginViewImpl model = new LoginViewImpl(new AuthService(new AuthClient()), AuthOptions.OTHER);
    FooterPanel footer = onEdt(() -> new FooterPanel(model, 0));
    // invokeLater, so that the test thread does not wait on the click and can look for the dialog
    // the click opens.
    SwingUtilities.invokeLater(() -> find(footer, ActionLink.class).get(0).doClick());
    JDialog dialog = dialogWith(LoginPanel.class);
    // The log-in dialog opens at 600 by 500.
    assertEquals(new Dimension(600, 500), onEdt(dialog::getSize));
    // Closing goes through a WINDOW_CLOSING event, the one the window's close button sends; await
    // then waits until the dialog is no longer showing.
    onEdt(() -> { dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)); return null; });
    await(() -> !dialog.isShowing());
  }

  @Test
  void consentDialogRecordsTheAnswer() throws Exception {
    Consent consent = FeedbackDialogs.findEapConsent((short) 0, (short) 0, 0);
    // The id "a" is also the preference key that the finally block removes.
    assertEquals("a", consent.getId());
    ConsentDialogFactory dialog = onEdt(() -> new ConsentDialogFactory("IDE", consent, 0));
    try {
      // Ticking the first check box and pressing OK records acceptance; a second dialog cancelled
      // afterwards records refusal, so the same consent flips back.
      onEdt(() -> { find(dialog.getRootPane(), javax.swing.JCheckBox.class).get(0).setSelected(true); dialog.doOKAction(); return null; });
      assertTrue(FeedbackDialogs.findEapConsent((short) 0, (short) 0, 0).isAccepted());
      ConsentDialogFactory refused = onEdt(() -> new ConsentDialogFactory("IDE", consent, 0));
      onEdt(() -> { refused.doCancelAction(); return null; });
      assertFalse(FeedbackDialogs.findEapConsent((short) 0, (short) 0, 0).isAccepted());
    } finally {
      // the consents are kept in the preferences: forget the answer again
      Preferences.userRoot().node("consentOptions").remove(consent.getId());
    }
  }

  /**
   * Returns the first non-link button whose preferred width equals width; ActionLink is filtered
   * out because it is itself a JButton, and throws NoSuchElementException if none matches.
   */
  public static JButton button(Container root, int width) {
    return find(root, JButton.class).stream().filter(b -> !(b instanceof ActionLink))
        .filter(b -> b.getPreferredSize().width == width).findFirst().orElseThrow();
  }

  /** A token the account stand-in issues for a known user (login and password as form values). */
  public static String issueToken(AccountServer account, String login, String password) throws Exception {
    HttpURLConnection issue = (HttpURLConnection) new URL(account.url() + "token").openConnection();
    issue.setDoOutput(true);
    // The values are joined into the form unencoded, so login and password must not contain & or
    // =.
    issue.getOutputStream().write(("a=" + login + "&b=" + password).getBytes(StandardCharsets.UTF_8));
    return new String(issue.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  public static <T> List<T> find(Container root, Class<T> type) {
    // Depth-first in component order: a match is added before its own descendants, and matches
    // nested inside a match are found too.
    List<T> found = new ArrayList<>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }

  /**
   * Runs work on the event thread and waits for it, rethrowing any Exception on the calling
   * thread, while an Error escapes invokeAndWait as an InvocationTargetException. It must not be
   * called from the event thread, where invokeAndWait itself throws.
   */
  public static <T> T onEdt(Callable<T> work) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(work.call());
      } catch (Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null) {
      throw failure.get();
    }
    return result.get();
  }

  /** The dialog that shows a component of the given type, once it is up. */
  public static JDialog dialogWith(Class<?> type) throws Exception {
    // Every showing window is scanned on each poll; if several dialogs hold the type, the last one
    // in Window.getWindows order is returned.
    AtomicReference<JDialog> dialog = new AtomicReference<>();
    await(() -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing() && !find((JDialog) window, type).isEmpty()) {
          dialog.set((JDialog) window);
        }
      }
      return dialog.get() != null;
    });
    return dialog.get();
  }

  public static void await(Callable<Boolean> condition) throws Exception {
    // The deadline is 10 s: the condition is checked on the event thread every 20 ms, and once the
    // time has passed, assertTrue fails the test with "timed out".
    long end = System.currentTimeMillis() + 10_000;
    while (!onEdt(condition)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      Thread.sleep(20);
    }
  }
}
