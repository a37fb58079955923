package com.jetbrains.http;

import com.jetbrains.F.F.FZ;

import java.security.cert.X509Certificate;

/** The checked certificate, held as the value holder its callers unwrap. */
public class ChainResult extends FZ<X509Certificate> {
    private ChainResult(X509Certificate certificate) {
        super(certificate);
    }

    public static ChainResult of(X509Certificate certificate) {
        return new ChainResult(certificate);
    }
}
