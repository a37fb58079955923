package com.jetbrains.F.F.P.P.F.P;

import com.jetbrains.certificate.escape.crypto.signers.params.rsa.RsaKeyParams;

import java.math.BigInteger;

/** The RSA key parameters under the name LicenseChecker2 uses. */
public class T extends RsaKeyParams {
  public T(boolean isPrivate, long key, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, key, modulus, exponent);
  }
}
