/*
 * Returns the proxy ProxyResolver picks for a URL, or null for a direct connection, with URI
 * errors raised as IOException.
 */
package com.jetbrains.escape;

import com.jetbrains.http.ProxyResolver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;

/** This copy's name for ProxyResolver. */
public final class SingleResultHandler {
  private SingleResultHandler() {
  }

  public static Proxy proxyFor(URL url) throws IOException {
    return ProxyResolver.resolve(url);
  }
}
