package com.auth.profile;

import com.P.F.P.license.ErrorInfo;
import com.P.F.P.license.TicketRefusedException;
import com.plugin.core.init.model.ConfigSource;
import com.plugin.licensing.core.ProductInfo;
import org.junit.jupiter.api.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.F.k.S.license.ErrorDialogHandlerTest.answer;
import static com.F.k.S.license.ErrorDialogHandlerTest.browsed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ErrorReporterTest {
  static {
    System.setProperty("licensing.account.url", System.getProperty("licensing.account.url", "http://127.0.0.1:1/"));
  }

  private final ProductInfo product = new ProductInfo("PCODE", "Product");
  private final ErrorReporter reporter = new ErrorReporter(new ConfigSource(product));

  @Test
  void refusalShowsAnErrorAndAnExpiredLicenceOffersTheBuyPage() throws Exception {
    ErrorInfo refusal = new ErrorInfo(new TicketRefusedException("refused", "title", null, null, false));
    answer(() -> { reporter.showFailure(product, refusal); return null; }, 0, 1);
    BlockingQueue<String> urls = browsed();
    assertFalse(answer(() -> reporter.confirmWebsite(product, true, true), 1, 2));
    assertEquals("Open in browser: " + reporter.fallbackUrl(product, true), urls.poll(5, TimeUnit.SECONDS));
  }
}
