package com.jetbrains.http;

import com.jetbrains.certificate.escape.ValidatedCertificate;

import java.security.cert.X509Certificate;

/** The checked certificate ({@link ValidatedCertificate} under the name CertChainValidator uses). */
public class ChainResult extends ValidatedCertificate {
    private ChainResult(X509Certificate certificate) {
        super(certificate);
    }

    public static ChainResult of(X509Certificate certificate) {
        return new ChainResult(certificate);
    }
}
