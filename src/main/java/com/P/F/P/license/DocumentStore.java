package com.P.F.P.license;

import com.app.core.report.CrashReport;

/**
 * Where a product's licence document is kept.
 */
public interface DocumentStore {
  LicenseInfo loadTextDocument();

  void save(CrashReport document) throws ErrorInfo;
}
