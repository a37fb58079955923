package com.app.licensing.client;

import com.plugin.licensing.core.ProductInfo;

/**
 * A product that comes bundled with another one and is licensed with it.
 */
public class BundledProduct extends ProductInfo {
  public BundledProduct(String key, String name) {
    super(key, name);
  }
}
