package com.P.F.P.license;

import com.plugin.licensing.core.license.PackageChecker;

import java.util.Date;

/** A licence whose key has a verifier that answers queries about it. */
public interface ExtendedItem {
  LicenseChecker2 getEngine();

  Date getStartDate();

  default PackageChecker getPackageChecker() {
    return getEngine();
  }

  default Date getVerifiedExtension() {
    return getStartDate();
  }
}
