package com.jetbrains.http;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

/** The proxy the JVM's proxy selector picks for a URL, or null to connect directly. */
public final class ProxyResolver {
    private ProxyResolver() {
    }

    public static Proxy resolve(URL url) throws IOException {
        try {
            List<Proxy> proxies = ProxySelector.getDefault().select(url.toURI());
            Proxy proxy = proxies.isEmpty() ? null : proxies.get(0);
            return proxy == null || proxy.type() == Proxy.Type.DIRECT ? null : proxy;
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
