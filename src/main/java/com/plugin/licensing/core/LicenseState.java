package com.plugin.licensing.core;

import com.app.core.report.CrashReport;

/**
 * One way a product can be licensed; it holds the licence document it has found, if any.
 */
public interface LicenseState<T extends CrashReport> {
  T getReport();
}
