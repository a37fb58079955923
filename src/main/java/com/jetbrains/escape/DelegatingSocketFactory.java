/*
 * Adds nothing to PinnedSocketFactory: the constructor passes the wrapped factory and the
 * host-check flag straight to it.
 */
package com.jetbrains.escape;

import com.jetbrains.http.PinnedSocketFactory;

import javax.net.ssl.SSLSocketFactory;

/** This copy's name for PinnedSocketFactory. */
public class DelegatingSocketFactory extends PinnedSocketFactory {
  public DelegatingSocketFactory(SSLSocketFactory delegate, boolean checkHost) {
    super(delegate, checkHost);
  }
}
