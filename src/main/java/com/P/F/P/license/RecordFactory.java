package com.P.F.P.license;

import com.plugin.licensing.core.ProjectContext;

/**
 * A licence state of a product that holds the licence document set on it.
 */
public class RecordFactory extends LoaderLicenseState {
  public RecordFactory(ProjectContext session, AbstractPluginLoader loader) {
    super(loader, session);
  }
}
