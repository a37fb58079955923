package com.plugin.licensing.core.license;

/** Answers queries about a licence key (LicenseChecker2). */
public interface PackageChecker {
  Object validate(Object query);
}
