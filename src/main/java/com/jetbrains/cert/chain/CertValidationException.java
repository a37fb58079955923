package com.jetbrains.cert.chain;

/** A certificate that does not chain to the trusted root. */
public class CertValidationException extends Exception {
    public CertValidationException(CertChainValidator validator, String message) {
        super(message);
    }
}
