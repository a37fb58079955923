/*
 * Wraps another SSLSocketFactory so that each socket from its five createSocket forms passes
 * through pin, which turns on HTTPS endpoint identification for SSL sockets when checkHost is set.
 * Cipher-suite queries go straight to the delegate.
 */
package com.jetbrains.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The client's socket factory for the second attempt of a request: with {@code checkHost} the TLS handshake itself
 * also checks that the server's certificate names the host.
 */
public class PinnedSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private final boolean checkHost;

    public PinnedSocketFactory(SSLSocketFactory delegate, boolean checkHost) {
        this.delegate = delegate;
        this.checkHost = checkHost;
    }

    private Socket pin(Socket socket) {
        // Plain sockets and checkHost=false pass through untouched; the changed parameters only
        // take effect once setSSLParameters writes them back.
        if (checkHost && socket instanceof SSLSocket) {
            SSLParameters parameters = ((SSLSocket) socket).getSSLParameters();
            // With "HTTPS" endpoint identification, the handshake fails unless the server
            // certificate's names match the host the socket connects to.
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) socket).setSSLParameters(parameters);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an existing socket, and autoClose decides whether closing the SSL
        // socket also closes s.
        return pin(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return pin(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return pin(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return pin(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return pin(delegate.createSocket(address, port, localAddress, localPort));
    }
}
