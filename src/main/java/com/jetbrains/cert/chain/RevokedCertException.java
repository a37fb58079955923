package com.jetbrains.cert.chain;

/** A certificate listed in one of the revocation lists. */
public class RevokedCertException extends Exception {
    public RevokedCertException(CertChainValidator validator, String message) {
        super(message);
    }
}
