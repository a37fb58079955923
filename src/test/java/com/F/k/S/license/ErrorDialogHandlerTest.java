/*
 * Tests ErrorDialogHandler's dialogs for one product. Each dialog call runs on another thread
 * while the test finds the JOptionPane it opens and presses one of its buttons. The test then
 * checks the call's result and which pages the browser was asked to open. The account URL property
 * falls back to a local address on port 1 when it is not already set.
 */
package com.F.k.S.license;

import com.P.F.P.license.ErrorInfo;
import com.P.F.P.license.TicketRefusedException;
import com.intellij.ide.BrowserUtil;
import com.plugin.core.init.model.ConfigSource;
import com.plugin.init.LogLines;
import com.plugin.init.RestoreSystemProperties;
import com.plugin.init.TaskScheduler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import static com.login.ui.LoginPanelTest.dialogWith;
import static com.login.ui.LoginPanelTest.find;
import static com.login.ui.LoginPanelTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@ExtendWith(RestoreSystemProperties.class)
public class ErrorDialogHandlerTest {
  @BeforeAll
  static void accountUrl() {
    // A value set from outside is kept; the local default goes in only when none is set.
    System.setProperty("licensing.account.url", System.getProperty("licensing.account.url", "http://127.0.0.1:1/"));
  }

  private final TaskScheduler product = new TaskScheduler("PCODE", "Product", false);
  private final ErrorDialogHandler handler = new ErrorDialogHandler(new ConfigSource(product));

  /** Runs a dialog call off the event thread, waits for its dialog, presses the button at {@code index}. */
  public static <T> T answer(Supplier<T> call, int index, int buttons) throws Exception {
    // The call blocks until a button is pressed, so it runs on a pool thread while this thread
    // looks for its dialog.
    CompletableFuture<T> result = CompletableFuture.supplyAsync(call);
    JOptionPane shown = find(dialogWith(JOptionPane.class), JOptionPane.class).get(0);
    // Every dialog opened through this helper is expected to show an empty message.
    assertEquals("", shown.getMessage());
    List<AbstractButton> found = onEdt(() -> find(shown, AbstractButton.class));
    // The button count is checked before the press, so a wrong dialog fails here rather than
    // through a timeout.
    assertEquals(buttons, found.size());
    // The click runs on the event thread, as Swing requires; result.get then waits up to 10
    // seconds for the call to return.
    onEdt(() -> { found.get(index).doClick(); return null; });
    return result.get(10, TimeUnit.SECONDS);
  }

  @Test
  void refusalAndMissingLicenceShowAnErrorWhoseTextIsHidden() throws Exception {
    ErrorInfo refusal = new ErrorInfo(new TicketRefusedException("refused", "title", null, null, false));
    // Each error dialog has a single button, which closes it.
    answer(() -> { handler.showExceptionError(product, refusal); return null; }, 0, 1);
    answer(() -> { handler.showError(product); return null; }, 0, 1);
  }

  @Test
  void expiredLicenceOffersTheProductsBuyPage() throws Exception {
    try (LogLines urls = new LogLines(BrowserUtil.class.getName())) {
      // Pressing index 1 of two buttons makes the call return false, and the browser is still
      // asked to open the product's page.
      assertFalse(answer(() -> handler.showBrowseDialog(product, true, true), 1, 2));
      assertEquals("Open in browser: " + handler.getUrl(product, true), urls.poll(5000));
      // The page address carries the product's code, PCODE here.
      assertTrue(handler.getUrl(product, true).contains("PCODE"));
      assertTrue(answer(() -> handler.showBrowseDialog(product, true, true), 0, 2));
      // Pressing index 0 returns true, and no address is logged within 300 ms.
      assertNull(urls.poll(300));
    }
  }
}
