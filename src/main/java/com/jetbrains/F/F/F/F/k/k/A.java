package com.jetbrains.F.F.F.F.k.k;

import com.jetbrains.http.crypto.rsa.key.spec.RsaPublicParams;

import java.math.BigInteger;

/** The RSA key parameters under the name CertificateValidator uses. */
public class A extends RsaPublicParams {
  public A(boolean isPrivate, long key, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, key, modulus, exponent);
  }
}
