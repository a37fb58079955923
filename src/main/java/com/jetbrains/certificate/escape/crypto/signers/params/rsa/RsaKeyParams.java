/*
 * Holds an RSA key's modulus and exponent and whether it is private, as public final fields that
 * SignatureUtil.verify reads directly.
 */
package com.jetbrains.certificate.escape.crypto.signers.params.rsa;

import java.math.BigInteger;

/** An RSA key: modulus and exponent. */
public class RsaKeyParams {
  public final boolean isPrivate;
  public final BigInteger modulus;
  public final BigInteger exponent;

  public RsaKeyParams(boolean isPrivate, long key, BigInteger modulus, BigInteger exponent) {
    this.isPrivate = isPrivate;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
