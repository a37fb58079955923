/*
 * Checks RSA signatures with the JDK's JCA classes: findAlgorithm turns a signature algorithm name
 * into a (signature, key algorithm) pair, and verify uses that pair with a key's modulus and
 * exponent.
 */
package com.jetbrains.certificate.escape;

import com.jetbrains.certificate.escape.crypto.signers.params.rsa.RsaKeyParams;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Locale;

/** Verifies RSA signatures from the key's modulus and exponent; other algorithms are left to the caller's JCA path. */
public final class SignatureUtil {
  private SignatureUtil() {
  }

  public static ValuePair<String, String> findAlgorithm(long key, String sigAlgName) {
    // Matches case-insensitively under Locale.ROOT, so SHA256withRSA gives (SHA256withRSA, RSA),
    // while null or SHA256withECDSA give null.
    return sigAlgName != null && sigAlgName.toUpperCase(Locale.ROOT).endsWith("WITHRSA")
           ? new ValuePair<>(sigAlgName, "RSA") : null;
  }

  public static boolean verify(ValuePair algorithm, RsaKeyParams params, long key, byte[] data, byte[] signature)
    throws GeneralSecurityException {
    Signature verifier = Signature.getInstance((String) algorithm.first);
    // The public key is rebuilt on every call.
    verifier.initVerify(KeyFactory.getInstance((String) algorithm.second)
                          .generatePublic(new RSAPublicKeySpec(params.modulus, params.exponent)));
    verifier.update(data);
    return verifier.verify(signature);
  }
}
