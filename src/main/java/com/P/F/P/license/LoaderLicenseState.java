package com.P.F.P.license;

import com.app.core.report.CrashReport;
import com.plugin.licensing.core.LicenseState;
import com.plugin.licensing.core.ProjectContext;

/**
 * A licence state of a product that holds the licence document set on it.
 */
public class LoaderLicenseState implements LicenseState<CrashReport> {
  private volatile CrashReport owner;

  public LoaderLicenseState(AbstractPluginLoader loader, ProjectContext session) {
  }

  @Override
  public CrashReport getReport() {
    return owner;
  }

  public void setOwner(CrashReport owner) {
    this.owner = owner;
  }
}
