/*
 * Checks two ErrorReporter dialogs by driving them through ErrorDialogHandlerTest.answer. A ticket
 * refusal is shown as a failure, and the website confirmation for an expired licence returns false
 * and logs its fallback URL through BrowserUtil's logger.
 */
package com.auth.profile;

import com.P.F.P.license.ErrorInfo;
import com.P.F.P.license.TicketRefusedException;
import com.intellij.ide.BrowserUtil;
import com.plugin.core.init.model.ConfigSource;
import com.plugin.init.LogLines;
import com.plugin.init.RestoreSystemProperties;
import com.plugin.licensing.core.ProductInfo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;


import static com.F.k.S.license.ErrorDialogHandlerTest.answer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

@ExtendWith(RestoreSystemProperties.class)
class ErrorReporterTest {
  @BeforeAll
  static void accountUrl() {
    // Keeps any account URL that is already configured, and otherwise sets a local address on port
    // 1.
    System.setProperty("licensing.account.url", System.getProperty("licensing.account.url", "http://127.0.0.1:1/"));
  }

  private final ProductInfo product = new ProductInfo("PCODE", "Product");
  private final ErrorReporter reporter = new ErrorReporter(new ConfigSource(product));

  @Test
  void refusalShowsAnErrorAndAnExpiredLicenceOffersTheBuyPage() throws Exception {
    ErrorInfo refusal = new ErrorInfo(new TicketRefusedException("refused", "title", null, null, false));
    answer(() -> { reporter.showFailure(product, refusal); return null; }, 0, 1);
    try (LogLines urls = new LogLines(BrowserUtil.class.getName())) {
      assertFalse(answer(() -> reporter.confirmWebsite(product, true, true), 1, 2));
      // LogLines captures BrowserUtil's logger, so the test sees the URL it would open without
      // starting a browser.
      assertEquals("Open in browser: " + reporter.fallbackUrl(product, true), urls.poll(5000));
    }
  }
}
