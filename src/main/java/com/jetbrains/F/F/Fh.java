/*
 * Captures the running IDE's identity for a sign-in. current() reads the full application name,
 * version name and build number from the application info, adds the permanent installation id, and
 * stores all four in an immutable instance whose getters return them unchanged.
 */
package com.jetbrains.F.F;

import com.intellij.openapi.application.PermanentInstallationID;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/**
 * What a sign-in tells the account service about the running IDE: its name, version and build, and the
 * installation's id.
 */
public final class Fh {
  private final String productName;
  private final String productVersion;
  private final String buildNumber;
  private final String machineId;

  private Fh(String productName, String productVersion, String buildNumber, String machineId) {
    this.productName = productName;
    this.productVersion = productVersion;
    this.buildNumber = buildNumber;
    this.machineId = machineId;
  }

  public static Fh current(long key) {
    ApplicationInfoEx info = ApplicationInfoImpl.getShadowInstance();
    // The build number is stored as decimal text so that all four values are strings, e.g. 231
    // becomes "231".
    return new Fh(info.getFullApplicationName(), info.getVersionName(), Integer.toString(info.getBuildNumber()),
        PermanentInstallationID.get());
  }

  public String getProductName() {
    return productName;
  }

  public String getProductVersion() {
    return productVersion;
  }

  public String getBuildNumber() {
    return buildNumber;
  }

  public String getMachineId() {
    return machineId;
  }
}
