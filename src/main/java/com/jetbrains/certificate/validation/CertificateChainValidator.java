package com.jetbrains.certificate.validation;

import com.P.F.P.license.ReflectionHelper;
import com.jetbrains.certificate.escape.SignatureUtil;
import com.jetbrains.certificate.escape.ValidatedCertificate;
import com.jetbrains.certificate.escape.ValuePair;
import com.jetbrains.certificate.escape.crypto.signers.params.rsa.RsaKeyParams;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {

  private final ValuePair certHolder;

  private static int status;
  private static final int STATUS_VALID = 1;
  private static final int STATUS_ERROR = 2;

  private static int[] flags;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // decodes the two encrypted string blocks into the string table
  static {
    String[] decoded = new String[8];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '\u0005';
    setFlags(null);
    int key = 14;
    boolean lastPart = false;
    int position = -1;
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 15; break;
          case 1: mask = 127; break;
          case 2: mask = 107; break;
          case 3: mask = 119; break;
          case 4: mask = 75; break;
          case 5: mask = 65; break;
          default: mask = 1; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      // continue with the second block
      data = "";
      dataLength = "".length();
      partLength = 'P';
      position = -1;
      key = 42;
      lastPart = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[8];
    status = 0;
  }

  public CertificateChainValidator(ValuePair certHolder) {
    this.certHolder = certHolder;
  }

  @NotNull
  protected Object parseCertificate(short keyHigh, short keyMid, int keyLow) throws Exception {
    long s = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    Object factory = invoke(null,
            ReflectionHelper.args(toString(257028270 - 29082, 257028270 - (char) -20265, (int) s)),
            -5330940836045850771L, s);
    return (Certificate) invoke(factory,
            ReflectionHelper.args(new ByteArrayInputStream((byte[]) certHolder.first)),
            -5330912949404011667L, s);
  }

  @NotNull
  public final Object validateChain(long s, byte[] signedHash, Collection crl, boolean hasError) throws Exception {
    long s_stub = s ^ 0x2c2036ab05cdl;
    int keyHigh = (int) (s_stub >>> 48);
    int keyMid = (int) (s_stub << 16 >>> 48);
    int keyLow = (int) (s_stub << 32 >>> 32);
    long s_0x2 = s ^ 0x6576baaaaae2l;
    long s_rsu = s ^ 0x54308d7506b9l;
    long s_v2validate = s ^ 0x27364136dab5l;
    int[] flags = getFlags();

    CertificateFactory certificateFactory = (CertificateFactory) invoke(null,
            ReflectionHelper.args(toString(972670470 + (char) -19246, 972670470 + 21351, (int) s)),
            -5491684900312976736L, s);
    Collection certificates = (Collection) invoke(certificateFactory,
            ReflectionHelper.args(new ByteArrayInputStream((byte[]) certHolder.second)),
            -5490444984370650356L, s);
    X509Certificate certificate = (X509Certificate) invoke(certificateFactory,
            ReflectionHelper.args(new ByteArrayInputStream(signedHash)),
            -5491604512985221472L, s);
    Set trustedCertificateSet = new HashSet();
    trustedCertificateSet.add(certificate);
    boolean result = false;
    int status = CertificateChainValidator.status;

    try {
      X509Certificate cert = (X509Certificate) parseCertificate((short) keyHigh, (short) keyMid, keyLow);
      X509CertSelector selector = new X509CertSelector();
      invoke(selector, ReflectionHelper.args(certificate), -5490362841714907720L, s);
      PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(
              Collections.singleton(new TrustAnchor(cert, null)), selector);
      if (flags == null) {
        invoke(pkixParams, ReflectionHelper.args(false), -5490249054836153708L, s);
      }
      if (flags != null || !hasError) {
        Object value = invoke(certificate, ReflectionHelper.noArgs(), -5490222854662922239L, s);
        invoke(pkixParams, ReflectionHelper.args(value), -5490136967909307215L, s);
      }
      Iterator iterator = crl.iterator();

      while (true) {
        if (iterator.hasNext()) {
          byte[] dataToVerify = (byte[]) iterator.next();
          Certificate wrappingCertificate = (Certificate) invoke(certificateFactory,
                  ReflectionHelper.args(new ByteArrayInputStream(dataToVerify)),
                  -5491604512985221472L, s);
          trustedCertificateSet.add(wrappingCertificate);
          if (flags == null) {
            continue;
          }
        } else {
          Object certStore = invoke(null,
                  ReflectionHelper.args(toString(972670470 + (char) -19243, 972670470 + 17382, (int) s),
                          new CollectionCertStoreParameters(trustedCertificateSet)),
                  -5490042192571996387L, s);
          invoke(pkixParams, ReflectionHelper.args(certStore), -5489981374601537398L, s);
        }
        break;
      }

      Object builder = invoke(null,
              ReflectionHelper.args(toString(972670470 + (char) -19244, -972670470 - 21876, (int) s)),
              -5489950953906981661L, s);
      Object builderResult = invoke(builder, ReflectionHelper.args(pkixParams), -5490986725055527977L, s);
      CertPath path = (CertPath) invoke(builderResult, ReflectionHelper.noArgs(), -5490930462030650272L, s);
      if (path != null) {
        Object validator = invoke(null,
                ReflectionHelper.args(toString(972670470 + (char) -19241, -972670470 + -(char) -27065, (int) s)),
                -5490848596794618382L, s);
        result = (CertPathValidatorResult) invoke(validator, ReflectionHelper.args(path, pkixParams),
                -5490778189443723714L, s) != null;
        List certList = (List) invoke(path, ReflectionHelper.noArgs(), -5490718355105535146L, s);
        if ((flags != null || certList != null) && !certList.isEmpty()) {
          List chain = new ArrayList(certList);
          chain.add(cert);
          X509Certificate currentCert = null;
          Iterator chainIterator = chain.iterator();
          while (chainIterator.hasNext()) {
            Certificate c = (Certificate) chainIterator.next();
            X509Certificate nextCert = (X509Certificate) X509Certificate.class.cast(c);
            if (flags != null) {
              break;
            }
            if (currentCert == null) {
              currentCert = nextCert;
              continue;
            }
            // the next certificate in the chain is the issuer of the current one
            X509Certificate signer = nextCert;
            PublicKey publicKey = signer.getPublicKey();
            String algorithmOid = (String) invoke(currentCert, ReflectionHelper.noArgs(), -5490605752239644196L, s);
            ValuePair algorithm = SignatureUtil.findAlgorithm(s_0x2, algorithmOid);
            if (algorithm != null && publicKey instanceof RSAPublicKey) {
              result = SignatureUtil.verify(algorithm, new RsaKeyParams(false, s_rsu, ((RSAPublicKey) RSAPublicKey.class.cast(publicKey)).getModulus(), ((RSAPublicKey) RSAPublicKey.class.cast(publicKey)).getPublicExponent()), s_v2validate,
                      (byte[]) invoke(currentCert, ReflectionHelper.noArgs(), -5490580043133810864L, s),
                      (byte[]) invoke(currentCert, ReflectionHelper.noArgs(), -5490471253223466463L, s));
            } else {
              Signature sig = Signature.getInstance(algorithmOid);
              invoke(sig, ReflectionHelper.args(publicKey), -5493778060410603799L, s);
              sig.update((byte[]) invoke(currentCert, ReflectionHelper.noArgs(), -5490580043133810864L, s));
              result = sig.verify((byte[]) invoke(currentCert, ReflectionHelper.noArgs(), -5490471253223466463L, s));
            }

            if (result && publicKey instanceof RSAPublicKey
                    && !createPrimalityTest(((RSAPublicKey) RSAPublicKey.class.cast(publicKey)).getPublicExponent(),
                                            ((RSAPublicKey) RSAPublicKey.class.cast(publicKey)).getModulus()).get()) {
              result = false;
              status = STATUS_VALID;
            }

            if (result) {
              currentCert = nextCert;
            } else {
              break;
            }
          }
        }
      }
    } catch (Exception e) {
      result = false;
      status = STATUS_ERROR;
    }

    if (!result) {
      String reason = status > 0 ? toString(972670470 + (char) -19242, -972670470 + -(char) -32090, (int) s) + status + "" : "";
      throw new InvalidChainException(this, toString(972670470 + (char) -19239, 972670470 + (char) -25418, (int) s) + reason);
    } else {
      Iterator iterator = certificates.iterator();
      boolean hasNext = iterator.hasNext();

      crlLoop:
      while (hasNext) {
        CRL certificate_rev = (CRL) iterator.next();
        for (Certificate certificate2 : (Set<Certificate>) trustedCertificateSet) {
          hasNext = (Boolean) invoke(certificate_rev, ReflectionHelper.args(certificate2), -5493715822540604022L, s);
          if (flags != null) {
            continue crlLoop;
          }
          if (hasNext) {
            throw new RevokedCertificateException(this, toString(972670470 + (char) -19240, -972670470 + -(char) -32604, (int) s));
          }
        }
        if (flags != null) {
          break;
        }
        hasNext = iterator.hasNext();
      }

      ValidatedCertificate validated = ValidatedCertificate.from(certificate);
      return validated;
    }
  }

  @SuppressWarnings("unchecked")
  private static Supplier<Boolean> createPrimalityTest(BigInteger publicExponent, BigInteger modulus) {
    return () -> {
      try {
        long s = 21542742388430L;
        long powKey = s ^ 0x5045c324f078L;
        int[] flags = getFlags();
        int modulusSize = (Integer) invoke(modulus, ReflectionHelper.noArgs(), -1246215822633130538L, s);
        BigInteger n = new BigInteger(Math.max(modulusSize >> 1, 128), new Random());

        Object reduced = invoke(modulus, ReflectionHelper.args(n), -1246129300749868097L, s);
        Object combined = invoke(reduced, ReflectionHelper.args(modulus), -1245389985392740595L, s);
        boolean matches = (Boolean) invoke(n, ReflectionHelper.args(combined), -1245537992036117465L, s);
        if (flags != null || !matches) {
          return matches;
        }
        Object power = invoke(n, ReflectionHelper.args(publicExponent, modulus), -1246025344296336246L, s);
        return (Boolean) invoke(power, ReflectionHelper.args(modularPow(n, publicExponent, powKey, modulus)),
                -1245537992036117465L, s);
      } catch (Exception e) {
        throw sneakyThrow(e);
      }
    };
  }

  private static Object modularPow(BigInteger x, BigInteger p, long s, BigInteger modulus) {
    try {
      int[] flags = getFlags();
      BigInteger result = (BigInteger) ReflectionHelper.field(2219962026268729192L, s).get(null);
      if (flags == null) {
        if ((Boolean) invoke(result, ReflectionHelper.args(modulus), 2219893697209427039L, s)) {
          return (BigInteger) ReflectionHelper.field(2220129147575263122L, s).get(null);
        }
        result = (BigInteger) ReflectionHelper.field(2219962026268729192L, s).get(null);
      }

      x = (BigInteger) invoke(x, ReflectionHelper.args(modulus), 2220041716775438197L, s);

      while ((Integer) invoke(p, ReflectionHelper.args(ReflectionHelper.field(2220129147575263122L, s).get(null)),
              2220259574128009519L, s) > 0) {
        if (flags != null) {
          return p;
        }
        if ((Boolean) invoke(p, ReflectionHelper.args(0), 2220165763460531101L, s)) {
          result = (BigInteger) invoke(invoke(result, ReflectionHelper.args(x), 2219225727662851939L, s),
                  ReflectionHelper.args(modulus), 2220041716775438197L, s);
        }

        p = (BigInteger) invoke(p, ReflectionHelper.args(1), 2219206476804015767L, s);
        x = (BigInteger) invoke(invoke(x, ReflectionHelper.args(x), 2219225727662851939L, s),
                ReflectionHelper.args(modulus), 2220041716775438197L, s);
      }

      return result;
    } catch (Exception e) {
      throw sneakyThrow(e);
    }
  }

  public static void setFlags(int[] flags) {
    CertificateChainValidator.flags = flags;
  }

  public static int[] getFlags() {
    return flags;
  }

  // looks up the method by its id and calls it, rethrowing what the call itself threw
  private static Object invoke(Object target, Object[] arguments, long methodId, long key) throws Exception {
    Method method = ReflectionHelper.method(methodId, key);
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
  }

  // decrypts the string at the derived index once and caches it
  private static String toString(int strNum, int seed, int j) {
    int offset = (strNum ^ j ^ 0xffffc963) & 0xffff;
    if (encryptedStrings[offset] == null) return "";
    if (decryptedStrings[offset] == null) {
      char[] chars = encryptedStrings[offset].toCharArray();
      int shuffleValue = 0;

      // initialize shuffle value
      switch (chars[shuffleValue] & 0xff) {
        case 0: shuffleValue = 0x24; break;
        case 1: shuffleValue = 0x90; break;
        case 2: shuffleValue = 0x28; break;
        case 3: shuffleValue = 0xfc; break;
        case 4: shuffleValue = 0x5d; break;
        case 5: shuffleValue = 0xfd; break;
        case 6: shuffleValue = 0x41; break;
        case 7: shuffleValue = 0x2b; break;
        case 8: shuffleValue = 0xec; break;
        case 9: shuffleValue = 0xce; break;
        case 10: shuffleValue = 0xb2; break;
        case 11: shuffleValue = 0x0d; break;
        case 12: shuffleValue = 0xe7; break;
        case 13: shuffleValue = 0xdc; break;
        case 14: shuffleValue = 0x77; break;
        case 15: shuffleValue = 0x81; break;
        case 16: shuffleValue = 0x8f; break;
        case 17: shuffleValue = 0xee; break;
        case 18: shuffleValue = 0x87; break;
        case 19: shuffleValue = 0x6b; break;
        case 20: shuffleValue = 0xf2; break;
        case 21: shuffleValue = 0xcc; break;
        case 22: shuffleValue = 0xaf; break;
        case 23: shuffleValue = 0xb0; break;
        case 24: shuffleValue = 0x08; break;
        case 25: shuffleValue = 0x4f; break;
        case 26: shuffleValue = 0x48; break;
        case 27: shuffleValue = 0x8a; break;
        case 28: shuffleValue = 0xc4; break;
        case 29: shuffleValue = 0x75; break;
        case 30: shuffleValue = 0xc0; break;
        case 31: shuffleValue = 0xab; break;
        case 32: shuffleValue = 0x1f; break;
        case 33: shuffleValue = 0x50; break;
        case 34: shuffleValue = 0xf5; break;
        case 35: shuffleValue = 0x40; break;
        case 36: shuffleValue = 0xb3; break;
        case 37: shuffleValue = 0x4b; break;
        case 38: shuffleValue = 0x26; break;
        case 39: shuffleValue = 0x44; break;
        case 40: shuffleValue = 0xb7; break;
        case 41: shuffleValue = 0x72; break;
        case 42: shuffleValue = 0xe8; break;
        case 43: shuffleValue = 0x3c; break;
        case 44: shuffleValue = 0x33; break;
        case 45: shuffleValue = 0xb8; break;
        case 46: shuffleValue = 0xa9; break;
        case 47: shuffleValue = 0xa1; break;
        case 48: shuffleValue = 0x9d; break;
        case 49: shuffleValue = 0x27; break;
        case 50: shuffleValue = 0x35; break;
        case 51: shuffleValue = 0x60; break;
        case 52: shuffleValue = 0x1b; break;
        case 53: shuffleValue = 0xdd; break;
        case 54: shuffleValue = 0xef; break;
        case 55: shuffleValue = 0x17; break;
        case 56: shuffleValue = 0x04; break;
        case 57: shuffleValue = 0xea; break;
        case 58: shuffleValue = 0x69; break;
        case 59: shuffleValue = 0xa4; break;
        case 60: shuffleValue = 0x4a; break;
        case 61: shuffleValue = 0xe0; break;
        case 62: shuffleValue = 0xac; break;
        case 63: shuffleValue = 0x96; break;
        case 64: shuffleValue = 0xf8; break;
        case 65: shuffleValue = 0x68; break;
        case 66: shuffleValue = 0x3e; break;
        case 67: shuffleValue = 0xd3; break;
        case 68: shuffleValue = 0xd5; break;
        case 69: shuffleValue = 0x0c; break;
        case 70: shuffleValue = 0xf1; break;
        case 71: shuffleValue = 0x74; break;
        case 72: shuffleValue = 0x1a; break;
        case 73: shuffleValue = 0x92; break;
        case 74: shuffleValue = 0x22; break;
        case 75: shuffleValue = 0xaa; break;
        case 76: shuffleValue = 0xf4; break;
        case 77: shuffleValue = 0x21; break;
        case 78: shuffleValue = 0xc7; break;
        case 79: shuffleValue = 0xc8; break;
        case 80: shuffleValue = 0xb9; break;
        case 81: shuffleValue = 0xb4; break;
        case 82: shuffleValue = 0xcd; break;
        case 83: shuffleValue = 0x5b; break;
        case 84: shuffleValue = 0x5f; break;
        case 85: shuffleValue = 0x19; break;
        case 86: shuffleValue = 0xff; break;
        case 87: shuffleValue = 0x8c; break;
        case 88: shuffleValue = 0x76; break;
        case 89: shuffleValue = 0x3f; break;
        case 90: shuffleValue = 0x64; break;
        case 91: shuffleValue = 0x29; break;
        case 92: shuffleValue = 0xc5; break;
        case 93: shuffleValue = 0x86; break;
        case 94: shuffleValue = 0x12; break;
        case 95: shuffleValue = 0xb5; break;
        case 96: shuffleValue = 0xed; break;
        case 97: shuffleValue = 0x67; break;
        case 98: shuffleValue = 0x57; break;
        case 99: shuffleValue = 0xda; break;
        case 100: shuffleValue = 0x0f; break;
        case 101: shuffleValue = 0x5e; break;
        case 102: shuffleValue = 0x73; break;
        case 103: shuffleValue = 0x88; break;
        case 104: shuffleValue = 0x9f; break;
        case 105: shuffleValue = 0x05; break;
        case 106: shuffleValue = 0xc1; break;
        case 107: shuffleValue = 0xa6; break;
        case 108: shuffleValue = 0x95; break;
        case 109: shuffleValue = 0xbe; break;
        case 110: shuffleValue = 0x37; break;
        case 111: shuffleValue = 0xb6; break;
        case 112: shuffleValue = 0x9e; break;
        case 113: shuffleValue = 0xd6; break;
        case 114: shuffleValue = 0xbc; break;
        case 115: shuffleValue = 0xf0; break;
        case 116: shuffleValue = 0x8d; break;
        case 117: shuffleValue = 0xe9; break;
        case 118: shuffleValue = 0xc6; break;
        case 119: shuffleValue = 0x79; break;
        case 120: shuffleValue = 0xbf; break;
        case 121: shuffleValue = 0x7f; break;
        case 122: shuffleValue = 0x7a; break;
        case 123: shuffleValue = 0xe6; break;
        case 124: shuffleValue = 0x62; break;
        case 125: shuffleValue = 0xfa; break;
        case 126: shuffleValue = 0x14; break;
        case 127: shuffleValue = 0x59; break;
        case 128: shuffleValue = 0xf3; break;
        case 129: shuffleValue = 0x16; break;
        case 130: shuffleValue = 0x6a; break;
        case 131: shuffleValue = 0xa5; break;
        case 132: shuffleValue = 0x8e; break;
        case 133: shuffleValue = 0x3d; break;
        case 134: shuffleValue = 0xfe; break;
        case 135: shuffleValue = 0xf9; break;
        case 136: shuffleValue = 0xd4; break;
        case 137: shuffleValue = 0x65; break;
        case 138: shuffleValue = 0x23; break;
        case 139: shuffleValue = 0x82; break;
        case 140: shuffleValue = 0x9c; break;
        case 141: shuffleValue = 0x2c; break;
        case 142: shuffleValue = 0xe1; break;
        case 143: shuffleValue = 0xc3; break;
        case 144: shuffleValue = 0x7c; break;
        case 145: shuffleValue = 0x54; break;
        case 146: shuffleValue = 0x06; break;
        case 147: shuffleValue = 0xc9; break;
        case 148: shuffleValue = 0xca; break;
        case 149: shuffleValue = 0x6e; break;
        case 150: shuffleValue = 0xae; break;
        case 151: shuffleValue = 0x94; break;
        case 152: shuffleValue = 0x31; break;
        case 153: shuffleValue = 0x5a; break;
        case 154: shuffleValue = 0x30; break;
        case 155: shuffleValue = 0xc2; break;
        case 156: shuffleValue = 0x0e; break;
        case 157: shuffleValue = 0x1d; break;
        case 158: shuffleValue = 0x7e; break;
        case 159: shuffleValue = 0x36; break;
        case 160: shuffleValue = 0xba; break;
        case 161: shuffleValue = 0x15; break;
        case 162: shuffleValue = 0x7b; break;
        case 163: shuffleValue = 0xf7; break;
        case 164: shuffleValue = 0x70; break;
        case 165: shuffleValue = 0xbb; break;
        case 166: shuffleValue = 0xd2; break;
        case 167: shuffleValue = 0x61; break;
        case 168: shuffleValue = 0xde; break;
        case 169: shuffleValue = 0x5c; break;
        case 170: shuffleValue = 0x32; break;
        case 171: shuffleValue = 0x4e; break;
        case 172: shuffleValue = 0xd7; break;
        case 173: shuffleValue = 0x9b; break;
        case 174: shuffleValue = 0xa0; break;
        case 175: shuffleValue = 0x3b; break;
        case 176: shuffleValue = 0x39; break;
        case 177: shuffleValue = 0xd8; break;
        case 178: shuffleValue = 0xcb; break;
        case 179: shuffleValue = 0x42; break;
        case 180: shuffleValue = 0x4c; break;
        case 181: shuffleValue = 0xa3; break;
        case 182: shuffleValue = 0xdb; break;
        case 183: shuffleValue = 0x6c; break;
        case 184: shuffleValue = 0x11; break;
        case 185: shuffleValue = 0x49; break;
        case 186: shuffleValue = 0x83; break;
        case 187: shuffleValue = 0xb1; break;
        case 188: shuffleValue = 0x03; break;
        case 189: shuffleValue = 0xdf; break;
        case 190: shuffleValue = 0x99; break;
        case 191: shuffleValue = 0x07; break;
        case 192: shuffleValue = 0x7d; break;
        case 193: shuffleValue = 0xe2; break;
        case 194: shuffleValue = 0x98; break;
        case 195: shuffleValue = 0x6f; break;
        case 196: shuffleValue = 0xd1; break;
        case 197: shuffleValue = 0xfb; break;
        case 198: shuffleValue = 0x93; break;
        case 199: shuffleValue = 0xa7; break;
        case 200: shuffleValue = 0xe3; break;
        case 201: shuffleValue = 0x46; break;
        case 202: shuffleValue = 0xd9; break;
        case 203: shuffleValue = 0x51; break;
        case 204: shuffleValue = 0x2e; break;
        case 205: shuffleValue = 0x4d; break;
        case 206: shuffleValue = 0x2d; break;
        case 207: shuffleValue = 0x43; break;
        case 208: shuffleValue = 0x6d; break;
        case 209: shuffleValue = 0xa2; break;
        case 210: shuffleValue = 0x80; break;
        case 211: shuffleValue = 0x91; break;
        case 212: shuffleValue = 0x47; break;
        case 213: shuffleValue = 0x1e; break;
        case 214: shuffleValue = 0x3a; break;
        case 215: shuffleValue = 0x13; break;
        case 216: shuffleValue = 0x84; break;
        case 217: shuffleValue = 0xe4; break;
        case 218: shuffleValue = 0x01; break;
        case 219: shuffleValue = 0x25; break;
        case 220: shuffleValue = 0xeb; break;
        case 221: shuffleValue = 0x1c; break;
        case 222: shuffleValue = 0xbd; break;
        case 223: shuffleValue = 0x9a; break;
        case 224: shuffleValue = 0x63; break;
        case 225: shuffleValue = 0x10; break;
        case 226: shuffleValue = 0x0a; break;
        case 227: shuffleValue = 0xa8; break;
        case 228: shuffleValue = 0x58; break;
        case 229: shuffleValue = 0xd0; break;
        case 230: shuffleValue = 0x34; break;
        case 231: shuffleValue = 0x8b; break;
        case 232: shuffleValue = 0x00; break;
        case 233: shuffleValue = 0x71; break;
        case 234: shuffleValue = 0x18; break;
        case 235: shuffleValue = 0x20; break;
        case 236: shuffleValue = 0x09; break;
        case 237: shuffleValue = 0x55; break;
        case 238: shuffleValue = 0x2a; break;
        case 239: shuffleValue = 0x45; break;
        case 240: shuffleValue = 0x97; break;
        case 241: shuffleValue = 0xe5; break;
        case 242: shuffleValue = 0x0b; break;
        case 243: shuffleValue = 0x56; break;
        case 244: shuffleValue = 0x66; break;
        case 245: shuffleValue = 0x52; break;
        case 246: shuffleValue = 0x38; break;
        case 247: shuffleValue = 0x2f; break;
        case 248: shuffleValue = 0x85; break;
        case 249: shuffleValue = 0x89; break;
        case 250: shuffleValue = 0xad; break;
        case 251: shuffleValue = 0xf6; break;
        case 252: shuffleValue = 0xcf; break;
        case 253: shuffleValue = 0x02; break;
        case 254: shuffleValue = 0x53; break;
        default : shuffleValue = 0x78; break;
      }

      int mixed = seed ^ j;
      int v0 = (mixed & 0xff) - shuffleValue;
      if (v0 < 0) {
        v0 += 256;
      }
      int v1 = ((mixed & 0xffff) >>> 8) - shuffleValue;
      if (v1 < 0) {
        v1 += 256;
      }

      for (int i=0; i<chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] = (char)(chars[i] ^ (v0));
          v0 = (v0 >>> 3 | v0 << 5) ^ chars[i];
          v0 &= 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ (v1));
          v1 = (v1 >>> 3 | v1 << 5) ^ chars[i];
          v1 &= 0xff;
        }
      }

      decryptedStrings[offset] = new String(chars).intern();
    }
    return decryptedStrings[offset];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
