/*
 * Wraps a licence document: its type, its details and an encoded asset. The document's data is the
 * asset's payload.
 */
package com.P.F.P.license;

import com.app.core.report.CrashReport;
import com.jetbrains.ls.responses.EncodedAsset;

/** A licence document of a given type, with its details and encoded payload. */
public class EncodedDocument implements CrashReport {
  private final String type;
  private final String details;
  private final EncodedAsset asset;

  /**
   * Package-private, so only code in this package creates documents.
   */
  EncodedDocument(String type, String details, EncodedAsset asset) {
    this.type = type;
    this.details = details;
    this.asset = asset;
  }

  public String getType() {
    return type;
  }

  public String getDetails() {
    return details;
  }

  public EncodedAsset getAsset() {
    return asset;
  }

  /**
   * Read from the asset each time it is called; a null asset makes it throw NullPointerException.
   */
  @Override
  public String getData() {
    return asset.getPayload();
  }
}
