package com.P.F.P.license;

import com.jetbrains.ls.responses.EncodedAsset;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.licensing.core.ProjectContext;

import java.util.Date;

/**
 * A licence state of a product that holds the licence document set on it.
 */
public class RecordFactory extends LoaderLicenseState {
  public RecordFactory(ProjectContext session, AbstractPluginLoader loader) {
    super(loader, session);
  }

  /** The licence document of the given type that the store read back. */
  static EncodedDocument create(String details, String type, ProductInfo product, Date created, Date modified,
                                EncodedAsset asset) throws LicenseException {
    return new EncodedDocument(type, details, asset);
  }
}
