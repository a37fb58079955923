package com.jetbrains.http;

import com.jetbrains.certificate.escape.SignatureUtil;
import com.jetbrains.certificate.escape.ValuePair;
import com.jetbrains.http.crypto.rsa.key.spec.RsaPublicParams;

import java.security.GeneralSecurityException;

/** Which server a reply is checked against: the configured one, one given by the caller, or a token server. */
public enum EndpointType {
    PRIMARY,
    FALLBACK,
    ALTERNATE;

    /** SignatureUtil's RSA verifier under the names CertChainValidator uses. */
    public static CertBundle lookup(long key, String sigAlgName) {
        ValuePair found = SignatureUtil.findAlgorithm(key, sigAlgName);
        return found == null ? null : new CertBundle<>(found.first, found.second);
    }

    public static boolean verify(char keyHigh, CertBundle algorithm, RsaPublicParams params, byte[] data, byte[] signature,
                                 short keyMid, int keyLow) throws GeneralSecurityException {
        return SignatureUtil.verify(new ValuePair<>(algorithm.first, algorithm.second), params, keyLow, data, signature);
    }
}
