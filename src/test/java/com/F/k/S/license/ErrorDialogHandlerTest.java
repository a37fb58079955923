package com.F.k.S.license;

import com.P.F.P.license.ErrorInfo;
import com.P.F.P.license.TicketRefusedException;
import com.intellij.ide.BrowserUtil;
import com.plugin.core.init.model.ConfigSource;
import com.plugin.init.TaskScheduler;
import org.junit.jupiter.api.Test;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ErrorDialogHandlerTest {
  static {
    System.setProperty("licensing.account.url", System.getProperty("licensing.account.url", "http://127.0.0.1:1/"));
  }

  private final TaskScheduler product = new TaskScheduler("PCODE", "Product", false);
  private final ErrorDialogHandler handler = new ErrorDialogHandler(new ConfigSource(product));

  /** Runs a dialog call off the event thread, waits for its dialog, presses the button at {@code index}. */
  public static <T> T answer(Supplier<T> call, int index, int buttons) throws Exception {
    CompletableFuture<T> result = CompletableFuture.supplyAsync(call);
    JOptionPane pane = null;
    for (int i = 0; i < 100 && pane == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          pane = find((JDialog) w);
        }
      }
    }
    JOptionPane shown = pane;
    assertEquals("", shown.getMessage());
    List<AbstractButton> found = new ArrayList<>();
    SwingUtilities.invokeAndWait(() -> collect(shown, found));
    assertEquals(buttons, found.size());
    SwingUtilities.invokeAndWait(() -> found.get(index).doClick());
    return result.get(10, TimeUnit.SECONDS);
  }

  private static JOptionPane find(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JOptionPane) return (JOptionPane) child;
      if (child instanceof Container && find((Container) child) != null) return find((Container) child);
    }
    return null;
  }

  private static void collect(Container c, List<AbstractButton> found) {
    for (Component child : c.getComponents()) {
      if (child instanceof AbstractButton) found.add((AbstractButton) child);
      else if (child instanceof Container) collect((Container) child, found);
    }
  }

  private static final Logger BROWSER = Logger.getLogger(BrowserUtil.class.getName());

  public static BlockingQueue<String> browsed() {
    BlockingQueue<String> urls = new LinkedBlockingQueue<>();
    BROWSER.addHandler(new Handler() {
      @Override public void publish(LogRecord r) { urls.add(r.getMessage()); }
      @Override public void flush() { }
      @Override public void close() { }
    });
    return urls;
  }

  @Test
  void refusalAndMissingLicenceShowAnErrorWhoseTextIsHidden() throws Exception {
    ErrorInfo refusal = new ErrorInfo(new TicketRefusedException("refused", "title", null, null, false));
    answer(() -> { handler.showExceptionError(product, refusal); return null; }, 0, 1);
    answer(() -> { handler.showError(product); return null; }, 0, 1);
  }

  @Test
  void expiredLicenceOffersTheProductsBuyPage() throws Exception {
    BlockingQueue<String> urls = browsed();
    assertFalse(answer(() -> handler.showBrowseDialog(product, true, true), 1, 2));
    assertEquals("Open in browser: " + handler.getUrl(product, true), urls.poll(5, TimeUnit.SECONDS));
    assertTrue(handler.getUrl(product, true).contains("PCODE"));
    assertTrue(answer(() -> handler.showBrowseDialog(product, true, true), 0, 2));
    assertNull(urls.poll(300, TimeUnit.MILLISECONDS));
  }
}
