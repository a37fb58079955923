package com.P.F.P.license;

import com.app.core.report.CrashReport;

/**
 * Where a product's licence document is kept.
 */
public interface DocumentStore {
  boolean exists2();

  boolean delete();

  CrashReport load();

  LicenseInfo loadTextDocument();

  void save(CrashReport document) throws ErrorInfo;
}
