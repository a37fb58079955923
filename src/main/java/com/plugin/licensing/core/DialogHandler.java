package com.plugin.licensing.core;

import com.P.F.P.license.ErrorInfo;
import com.auth.profile.Environment;
import com.plugin.common.report.CrashReport;

import java.util.List;

/**
 * Tells the user about licence failures, describes a licence and gives the web pages to open.
 */
public interface DialogHandler {
  void showError(ProductInfo info);

  void showFailure(ProductInfo info, ErrorInfo error);

  List<String> collectDetails(ProductInfo info, CrashReport report);

  boolean confirmWebsite(ProductInfo info, boolean willRenew, boolean expired);

  boolean confirmDocs(ProductInfo info, boolean willRenew, boolean expired);

  void promptBrowse(ProductInfo info, boolean willRenew, boolean expired);

  String productUrl(ProductInfo info, boolean willRenew);

  String fallbackUrl(ProductInfo info, boolean willRenew);

  Environment getHost();
}
