/*
 * Trusts what the JVM's default trust manager trusts: the constructor builds it once, and all
 * three X509TrustManager methods delegate to it unchanged.
 */
package com.jetbrains.escape;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The client's trust: the JVM's trusted certificates. */
public class ClientTrustManager implements X509TrustManager {
  private final X509TrustManager trust;

  public ClientTrustManager() throws java.security.GeneralSecurityException {
    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null KeyStore makes the factory load the JVM's default trusted certificates, the cacerts
    // store unless system properties point elsewhere.
    factory.init((KeyStore) null);
    // Assumes the default factory lists an X509 manager first.
    trust = (X509TrustManager) factory.getTrustManagers()[0];
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    trust.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    trust.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return trust.getAcceptedIssuers();
  }
}
