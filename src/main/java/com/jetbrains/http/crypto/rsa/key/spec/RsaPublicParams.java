/*
 * Adds no state to RsaKeyParams; the constructor passes the privacy flag, key, modulus and
 * exponent straight through.
 */
package com.jetbrains.http.crypto.rsa.key.spec;

import com.jetbrains.certificate.escape.crypto.signers.params.rsa.RsaKeyParams;

import java.math.BigInteger;

/** RsaKeyParams under the name CertChainValidator uses. */
public class RsaPublicParams extends RsaKeyParams {
  public RsaPublicParams(boolean isPrivate, long key, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, key, modulus, exponent);
  }
}
