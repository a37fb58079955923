package com.plugin.licensing.core;

import com.P.F.P.license.ErrorInfo;

/**
 * Tells the user about licence failures.
 */
public interface DialogHandler {
  void showFailure(ProductInfo info, ErrorInfo error);

  String fallbackUrl(ProductInfo info, boolean willRenew);
}
