package com.jetbrains.cert.chain;

import com.plugin.init.AppState;
import com.auth.session.StringDecryptor;
import com.jetbrains.http.CertBundle;
import com.jetbrains.http.ChainResult;
import com.jetbrains.http.EndpointType;
import com.jetbrains.http.crypto.rsa.key.spec.RsaPublicParams;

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

public class CertChainValidator {
    private static int lastFailure;

    private static int successState;

    private static int failureState;

    private final CertBundle certificateData;

    // Switches the validation paths; null unless set through setEvaluationNotes.
    private static int[] flowNotes;

    private static final String[] encodedStrings;

    private static final String[] decodedStrings;

    static {
        // Unpacks the string table: every chunk is prefixed by its length and masked with a per-blob key.
        String[] decoded = new String[8];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        setEvaluationNotes(null);
        char chunkLength = '\u0005';
        int offset = -1;
        int blobKey = 29;
        boolean secondBlob = false;
        while (blobLength > 0) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask = switch (j % 7) {
                    case 0 -> 48;
                    case 1 -> 107;
                    case 2 -> 52;
                    case 3 -> 96;
                    case 4 -> 104;
                    case 5 -> 1;
                    default -> 61;
                };
                chars[j] = (char) (chars[j] ^ (blobKey ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = ""
                    .length();
            chunkLength = 'P';
            offset = -1;
            blobKey = 53;
            secondBlob = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[8];
        lastFailure = 0;
        successState = 1;
        failureState = 2;
    }

    public CertChainValidator(CertBundle certificateData) {
        this.certificateData = certificateData;
    }

    @NotNull
    protected Object loadRootCertificate(long key) throws Exception {
        try {
            Object[] factoryArgs = StringDecryptor.args(decodeString(-488235750 + -(char) -3261, 488366820 - (char) -7070, (int) key));
            Method getFactory = StringDecryptor.method(-1720278283080738708L, key);
            Object factory;
            try {
                factory = getFactory.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certBytes = StringDecryptor.args(new ByteArrayInputStream((byte[]) certificateData.first));
            Method generateCert = StringDecryptor.method(-1720309672506730706L, key);
            try {
                return (Certificate) generateCert.invoke(factory, certBytes);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public final Object verifyChain(char certParam, byte[] chainArg, short crlFlag, int snapshot, Collection crlMarkers, boolean ignoreCrl) throws Exception {
        try {
            long key = ((long) certParam << 48) | (((long) crlFlag << 48) >>> 16) | (((long) snapshot << 32) >>> 32);
            long rootKey = key ^ 0x69313a3e01ddL;
            long revMark = key ^ 0x3c2330e7a055L;
            long rsaKey = key ^ 0x4d40ed0a4e45L;
            long verifyKey = key ^ 0x12857ddae06dL;
            int verifyChar = (int) (verifyKey >>> 48);
            int verifyShort = (int) ((verifyKey << 16) >>> 48);
            int verifyInt = (int) ((verifyKey << 32) >>> 32);
            Object[] factoryArgs = StringDecryptor.args(decodeString(-656660700 + -(char) -231, -656660700 + -(char) -6321, (int) key));
            Method getFactory = StringDecryptor.method(-1586057389321659983L, key);
            CertificateFactory certificateFactory;
            try {
                certificateFactory = (CertificateFactory) getFactory.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] crlArgs = StringDecryptor.args(new ByteArrayInputStream((byte[]) certificateData.second));
            Method generateCrls = StringDecryptor.method(-1585963050965403765L, key);
            Collection revokedMarkers;
            try {
                revokedMarkers = (Collection) generateCrls.invoke(certificateFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int[] evaluationNotes = evaluationNotes();
            Object[] targetArgs = StringDecryptor.args(new ByteArrayInputStream(chainArg));
            Method createCertificate = StringDecryptor.method(-1586021030735948045L, key);
            Object target;
            try {
                target = createCertificate.invoke(certificateFactory, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate targetCertificate = (X509Certificate) target;
            Set baseCertificates = new HashSet();
            baseCertificates.add(targetCertificate);
            boolean result = false;
            int failureDetail = lastFailure;
            try {
                X509Certificate trustRoot = (X509Certificate) loadRootCertificate(rootKey);
                X509CertSelector targetSelector = new X509CertSelector();
                Object[] selectorArgs = StringDecryptor.args(targetCertificate);
                Method certSelSet = StringDecryptor.method(-1585834992793924317L, key);
                try {
                    certSelSet.invoke(targetSelector, selectorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(trustRoot, null)), targetSelector);
                if (evaluationNotes == null) {
                    Object[] revocationArgs = StringDecryptor.args(false);
                    Method setRevocation = StringDecryptor.method(-1586351402107769543L, key);
                    try {
                        setRevocation.invoke(params, revocationArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (evaluationNotes != null || !ignoreCrl) {
                    Object[] propertyArgs = StringDecryptor.noArgs();
                    Method certificateProperty = StringDecryptor.method(-1586264506501748380L, key);
                    Object property;
                    try {
                        property = certificateProperty.invoke(targetCertificate, propertyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] applyArgs = StringDecryptor.args(property);
                    Method applyProperty = StringDecryptor.method(-1586236420530499257L, key);
                    try {
                        applyProperty.invoke(params, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Iterator intermediates = crlMarkers.iterator();
                boolean collectAll = true;
                while (intermediates.hasNext()) {
                    byte[] blobData = (byte[]) intermediates.next();
                    Object[] blobArgs = StringDecryptor.args(new ByteArrayInputStream(blobData));
                    Method certGeneratePoint = StringDecryptor.method(-1586021030735948045L, key);
                    Certificate interCert;
                    try {
                        interCert = (Certificate) certGeneratePoint.invoke(certificateFactory, blobArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    baseCertificates.add(interCert);
                    if (evaluationNotes != null) {
                        collectAll = false;
                        break;
                    }
                }
                if (collectAll) {
                    Object[] storeArgs = StringDecryptor.args(decodeString(-656660700 + -(char) -228, -656791770 - -(char) -8901, (int) key),
                            new CollectionCertStoreParameters(baseCertificates));
                    Method getStore = StringDecryptor.method(-1586144679442152594L, key);
                    Object certStore;
                    try {
                        certStore = getStore.invoke(null, storeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = StringDecryptor.args(certStore);
                    Method addCertStore = StringDecryptor.method(-1585498689063387320L, key);
                    try {
                        addCertStore.invoke(params, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                chain:
                {
                    Object[] builderArgs = StringDecryptor.args(decodeString(-656660700 + -(char) -229, 656660700 + (char) -6419, (int) key));
                    Method newBuilderMethod = StringDecryptor.method(-1585410589589634411L, key);
                    Object builder;
                    try {
                        builder = newBuilderMethod.invoke(null, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] buildArgs = StringDecryptor.args(params);
                    Method buildChain = StringDecryptor.method(-1585366948006738356L, key);
                    Object pathResult;
                    try {
                        pathResult = buildChain.invoke(builder, buildArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] pathArgs = StringDecryptor.noArgs();
                    Method getPath = StringDecryptor.method(-1585268824868090931L, key);
                    CertPath path;
                    try {
                        path = (CertPath) getPath.invoke(pathResult, pathArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (path == null) {
                        break chain;
                    }
                    Object[] validatorArgs = StringDecryptor.args(decodeString(-656660700 + -(char) -234, 656660700 + (char) -1738, (int) key));
                    Method newValidator = StringDecryptor.method(-1585803953972414971L, key);
                    Object validator;
                    try {
                        validator = newValidator.invoke(null, validatorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] validateArgs = StringDecryptor.args(path, params);
                    Method validate = StringDecryptor.method(-1585691078806981135L, key);
                    try {
                        result = (CertPathValidatorResult) validate.invoke(validator, validateArgs) != null;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] certificatesArgs = StringDecryptor.noArgs();
                    Method getCertificates = StringDecryptor.method(-1585620792687865532L, key);
                    List pathCertificates;
                    try {
                        pathCertificates = (List) getCertificates.invoke(path, certificatesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (evaluationNotes == null && pathCertificates == null) {
                        break chain;
                    }
                    if (!pathCertificates.isEmpty()) {
                        List certs = new ArrayList(pathCertificates);
                        certs.add(trustRoot);
                        X509Certificate prevIssuerCert = null;
                        Iterator certIterator = certs.iterator();
                        // Each certificate must be signed by the next one in the chain, ending at the trust root.
                        while (certIterator.hasNext()) {
                            Certificate c = (Certificate) certIterator.next();
                            X509Certificate current = X509Certificate.class.cast(c);
                            if (evaluationNotes != null) {
                                break;
                            }
                            if (prevIssuerCert == null) {
                                prevIssuerCert = current;
                                continue;
                            }
                            PublicKey issuerKey = current.getPublicKey();
                            Object[] algArgs = StringDecryptor.noArgs();
                            Method getSigAlg = StringDecryptor.method(-1585610863331132974L, key);
                            String sigAlg;
                            try {
                                sigAlg = (String) getSigAlg.invoke(prevIssuerCert, algArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            CertBundle bundle = EndpointType.lookup(revMark, sigAlg);
                            if (bundle != null && issuerKey instanceof RSAPublicKey) {
                                RsaPublicParams pubParams = new RsaPublicParams(false, rsaKey,
                                        RSAPublicKey.class.cast(issuerKey).getModulus(),
                                        RSAPublicKey.class.cast(issuerKey).getPublicExponent());
                                Object[] tbsArgs = StringDecryptor.noArgs();
                                Method getTbs = StringDecryptor.method(-1587194084603807082L, key);
                                byte[] tbsBytes;
                                try {
                                    tbsBytes = (byte[]) getTbs.invoke(prevIssuerCert, tbsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] signatureArgs = StringDecryptor.noArgs();
                                Method getSignature = StringDecryptor.method(-1587107883951411429L, key);
                                byte[] signatureBytes;
                                try {
                                    signatureBytes = (byte[]) getSignature.invoke(prevIssuerCert, signatureArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                result = EndpointType.verify((char) verifyChar, bundle, pubParams, tbsBytes, signatureBytes,
                                        (short) verifyShort, verifyInt);
                            } else {
                                Signature sig = Signature.getInstance(sigAlg);
                                Object[] keyArgs = StringDecryptor.args(issuerKey);
                                Method initVerify = StringDecryptor.method(-1587064936574165340L, key);
                                try {
                                    initVerify.invoke(sig, keyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] tbsArgs = StringDecryptor.noArgs();
                                Method getTbs = StringDecryptor.method(-1587194084603807082L, key);
                                byte[] tbsBytes;
                                try {
                                    tbsBytes = (byte[]) getTbs.invoke(prevIssuerCert, tbsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                sig.update(tbsBytes);
                                Object[] signatureArgs = StringDecryptor.noArgs();
                                Method getSignature = StringDecryptor.method(-1587107883951411429L, key);
                                byte[] signatureBytes;
                                try {
                                    signatureBytes = (byte[]) getSignature.invoke(prevIssuerCert, signatureArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                result = sig.verify(signatureBytes);
                            }
                            if (result && issuerKey instanceof RSAPublicKey) {
                                boolean keyValid = createPrimalityCheck(RSAPublicKey.class.cast(issuerKey).getPublicExponent(),
                                        RSAPublicKey.class.cast(issuerKey).getModulus()).get();
                                if (!keyValid) {
                                    result = false;
                                    failureDetail = successState;
                                }
                            }
                            if (!result) {
                                break;
                            }
                            prevIssuerCert = current;
                        }
                    }
                }
            } catch (Exception e) {
                result = false;
                failureDetail = failureState;
            }

            if (!result) {
                String reason = failureDetail > 0 ? decodeString(-656660700 + -(char) -235, -656791770 - -(char) -1228, (int) key) + failureDetail + "" : "";
                throw new CertValidationException(this, decodeString(-656660700 + -(char) -232, -656660700 + -(char) -8544, (int) key) + reason);
            }

            Iterator crlIterator = revokedMarkers.iterator();
            crlScan:
            while (true) {
                boolean hasNext = crlIterator.hasNext();
                crlCheck:
                while (hasNext) {
                    CRL crl = (CRL) crlIterator.next();
                    for (Certificate cert : (Set<Certificate>) baseCertificates) {
                        Object[] revokedArgs = StringDecryptor.args(cert);
                        Method isRevoked = StringDecryptor.method(-1587019243299296213L, key);
                        try {
                            hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (evaluationNotes != null) {
                            continue crlCheck;
                        }
                        if (hasNext) {
                            throw new RevokedCertException(this, decodeString(-656660700 + -(char) -233, 656791770 - (char) -6334, (int) key));
                        }
                    }
                    if (evaluationNotes == null) {
                        continue crlScan;
                    }
                    break;
                }
                break;
            }

            ChainResult chainResult = ChainResult.of(targetCertificate);
            if (AppState.getInstance() == null) {
                setEvaluationNotes(new int[2]);
            }
            return chainResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Probes the RSA key with a random value and checks its results against the local modPow.
    private static Supplier<Boolean> createPrimalityCheck(BigInteger input, BigInteger m) {
        return () -> {
            try {
                long k = 104634440910963L;
                long powKey = k ^ 0x2eb0f9c76e75L;
                int[] evaluationNotes = evaluationNotes();
                Object[] lengthArgs = StringDecryptor.noArgs();
                Method getBitLength = StringDecryptor.method(-8643419228179053785L, k);
                int bitLength;
                try {
                    bitLength = (Integer) getBitLength.invoke(m, lengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger probe = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
                Object[] combineArgs = StringDecryptor.args(probe);
                Method combine = StringDecryptor.method(-8643487323038901015L, k);
                Object combined;
                try {
                    combined = combine.invoke(m, combineArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] reduceArgs = StringDecryptor.args(m);
                Method reduce = StringDecryptor.method(-8642809627542864786L, k);
                Object reduced;
                try {
                    reduced = reduce.invoke(combined, reduceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] compareArgs = StringDecryptor.args(reduced);
                Method compare = StringDecryptor.method(-8642924910244181842L, k);
                boolean matches;
                try {
                    matches = (Boolean) compare.invoke(probe, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (evaluationNotes == null && matches) {
                    Object[] powerArgs = StringDecryptor.args(input, m);
                    Method power = StringDecryptor.method(-8643298021509958157L, k);
                    Object powered;
                    try {
                        powered = power.invoke(probe, powerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] expectedArgs = StringDecryptor.args(modPow(powKey, probe, input, m));
                    Method compareExpected = StringDecryptor.method(-8642924910244181842L, k);
                    try {
                        matches = (Boolean) compareExpected.invoke(powered, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return matches;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        };
    }

    // Square-and-multiply exponentiation of u to lengthOctets modulo limit.
    private static Object modPow(long key, BigInteger u, BigInteger lengthOctets, BigInteger limit) {
        try {
            int[] evaluationNotes = evaluationNotes();
            BigInteger hasEnough = (BigInteger) StringDecryptor.field(-1838794667437538767L, key).get(null);
            if (evaluationNotes == null) {
                Object[] limitArgs = StringDecryptor.args(limit);
                Method greaterThan = StringDecryptor.method(-1838868159281355045L, key);
                boolean hasEnoughBytes;
                try {
                    hasEnoughBytes = (Boolean) greaterThan.invoke(hasEnough, limitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (hasEnoughBytes) {
                    return (BigInteger) StringDecryptor.field(-1838609634679884963L, key).get(null);
                }
                hasEnough = (BigInteger) StringDecryptor.field(-1838794667437538767L, key).get(null);
            }
            BigInteger resultBI = hasEnough;
            Object[] baseArgs = StringDecryptor.args(limit);
            Method mod = StringDecryptor.method(-1838668354584554981L, key);
            BigInteger baseBI;
            try {
                baseBI = (BigInteger) mod.invoke(u, baseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger lengthOctetsIter = lengthOctets;
            do {
                Object[] signArgs = StringDecryptor.args(StringDecryptor.field(-1838609634679884963L, key).get(null));
                Method compareTo = StringDecryptor.method(-1839586393469909738L, key);
                int sign;
                try {
                    sign = (Integer) compareTo.invoke(lengthOctetsIter, signArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (sign <= 0) {
                    break;
                }
                if (evaluationNotes != null) {
                    return lengthOctetsIter;
                }
                Object[] bitArgs = StringDecryptor.args(0);
                Method isOdd = StringDecryptor.method(-1839674649998413741L, key);
                boolean odd;
                try {
                    odd = (Boolean) isOdd.invoke(lengthOctetsIter, bitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (odd) {
                    Object[] multiplyArgs = StringDecryptor.args(baseBI);
                    Method multiply = StringDecryptor.method(-1839449037723223244L, key);
                    Object product;
                    try {
                        product = multiply.invoke(resultBI, multiplyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] modArgs = StringDecryptor.args(limit);
                    Method reduce = StringDecryptor.method(-1838668354584554981L, key);
                    try {
                        resultBI = (BigInteger) reduce.invoke(product, modArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] shiftArgs = StringDecryptor.args(1);
                Method shiftRight = StringDecryptor.method(-1839553968094855484L, key);
                try {
                    lengthOctetsIter = (BigInteger) shiftRight.invoke(lengthOctetsIter, shiftArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] squareArgs = StringDecryptor.args(baseBI);
                Method multiply = StringDecryptor.method(-1839449037723223244L, key);
                Object square;
                try {
                    square = multiply.invoke(baseBI, squareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] modArgs = StringDecryptor.args(limit);
                Method reduce = StringDecryptor.method(-1838668354584554981L, key);
                try {
                    baseBI = (BigInteger) reduce.invoke(square, modArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (evaluationNotes == null);
            return resultBI;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void setEvaluationNotes(int[] notes) {
        flowNotes = notes;
    }

    public static int[] evaluationNotes() {
        return flowNotes;
    }

    // Decodes an entry of encodedStrings once and caches it.
    private static String decodeString(int seedA, int seedB, int key) {
        int idx = (seedA ^ key ^ 0xffffc18f) & 0xffff;
        if (encodedStrings[idx] == null) return "";

        if (decodedStrings[idx] == null) {
            char[] charArray = encodedStrings[idx].toCharArray();
            int seed1 = switch (charArray[0] & 0xFF) {
                case 0 -> 140;
                case 1 -> 151;
                case 2 -> 86;
                case 3 -> 79;
                case 4 -> 240;
                case 5 -> 171;
                case 6 -> 149;
                case 7 -> 28;
                case 8 -> 1;
                case 9 -> 254;
                case 10 -> 206;
                case 11 -> 53;
                case 12 -> 123;
                case 13 -> 49;
                case 14 -> 65;
                case 15 -> 155;
                case 16 -> 32;
                case 17 -> 114;
                case 18 -> 117;
                case 19 -> 23;
                case 20 -> 196;
                case 21 -> 99;
                case 22 -> 75;
                case 23 -> 7;
                case 24 -> 129;
                case 25 -> 121;
                case 26 -> 57;
                case 27 -> 85;
                case 28 -> 169;
                case 29 -> 214;
                case 30 -> 219;
                case 31 -> 63;
                case 32 -> 37;
                case 33 -> 18;
                case 34 -> 39;
                case 35 -> 158;
                case 36 -> 204;
                case 37 -> 208;
                case 38 -> 183;
                case 39 -> 197;
                case 40 -> 161;
                case 41 -> 33;
                case 42 -> 145;
                case 43 -> 104;
                case 44 -> 68;
                case 45 -> 46;
                case 46 -> 209;
                case 47 -> 5;
                case 48 -> 134;
                case 49 -> 132;
                case 50 -> 157;
                case 51 -> 44;
                case 52 -> 110;
                case 53 -> 218;
                case 54 -> 160;
                case 55 -> 172;
                case 56 -> 144;
                case 57 -> 184;
                case 58 -> 38;
                case 59 -> 78;
                case 60 -> 83;
                case 61 -> 98;
                case 62 -> 56;
                case 63 -> 228;
                case 64 -> 243;
                case 65 -> 207;
                case 66 -> 66;
                case 67 -> 143;
                case 68 -> 250;
                case 69 -> 24;
                case 70 -> 113;
                case 71 -> 248;
                case 72 -> 150;
                case 73 -> 96;
                case 74 -> 185;
                case 75 -> 10;
                case 76 -> 126;
                case 77 -> 142;
                case 78 -> 231;
                case 79 -> 115;
                case 80 -> 181;
                case 81 -> 199;
                case 82 -> 230;
                case 83 -> 91;
                case 84 -> 222;
                case 85 -> 29;
                case 86 -> 8;
                case 87 -> 116;
                case 88 -> 40;
                case 89 -> 215;
                case 90 -> 189;
                case 91 -> 77;
                case 92 -> 245;
                case 93 -> 244;
                case 94 -> 31;
                case 95 -> 30;
                case 96 -> 192;
                case 97 -> 76;
                case 98 -> 177;
                case 99 -> 48;
                case 100 -> 36;
                case 101 -> 236;
                case 102 -> 148;
                case 103 -> 120;
                case 104 -> 163;
                case 105 -> 168;
                case 106 -> 217;
                case 107 -> 241;
                case 108 -> 62;
                case 109 -> 180;
                case 110 -> 74;
                case 111 -> 111;
                case 112 -> 14;
                case 113 -> 118;
                case 114 -> 58;
                case 115 -> 167;
                case 116 -> 64;
                case 117 -> 124;
                case 118 -> 255;
                case 119 -> 34;
                case 120 -> 9;
                case 121 -> 195;
                case 122 -> 130;
                case 123 -> 247;
                case 124 -> 239;
                case 125 -> 25;
                case 126 -> 159;
                case 127 -> 131;
                case 128 -> 229;
                case 129 -> 156;
                case 130 -> 242;
                case 131 -> 233;
                case 132 -> 47;
                case 133 -> 42;
                case 134 -> 108;
                case 135 -> 201;
                case 136 -> 105;
                case 137 -> 246;
                case 138 -> 141;
                case 139 -> 178;
                case 140 -> 87;
                case 141 -> 235;
                case 142 -> 182;
                case 143 -> 194;
                case 144 -> 101;
                case 145 -> 133;
                case 146 -> 138;
                case 147 -> 21;
                case 148 -> 135;
                case 149 -> 162;
                case 150 -> 72;
                case 151 -> 252;
                case 152 -> 11;
                case 153 -> 102;
                case 154 -> 73;
                case 155 -> 26;
                case 156 -> 225;
                case 157 -> 249;
                case 158 -> 22;
                case 159 -> 89;
                case 160 -> 61;
                case 161 -> 187;
                case 162 -> 27;
                case 163 -> 147;
                case 164 -> 20;
                case 165 -> 6;
                case 166 -> 12;
                case 167 -> 211;
                case 168 -> 55;
                case 169 -> 107;
                case 170 -> 95;
                case 171 -> 193;
                case 172 -> 125;
                case 173 -> 170;
                case 174 -> 59;
                case 175 -> 221;
                case 176 -> 251;
                case 177 -> 112;
                case 178 -> 122;
                case 179 -> 80;
                case 180 -> 136;
                case 181 -> 17;
                case 182 -> 237;
                case 183 -> 154;
                case 184 -> 100;
                case 185 -> 232;
                case 186 -> 174;
                case 187 -> 97;
                case 188 -> 93;
                case 189 -> 84;
                case 190 -> 173;
                case 191 -> 51;
                case 192 -> 179;
                case 193 -> 190;
                case 194 -> 127;
                case 195 -> 50;
                case 196 -> 200;
                case 197 -> 67;
                case 198 -> 16;
                case 199 -> 109;
                case 200 -> 220;
                case 201 -> 128;
                case 202 -> 227;
                case 203 -> 4;
                case 204 -> 226;
                case 205 -> 2;
                case 206 -> 70;
                case 207 -> 15;
                case 208 -> 213;
                case 209 -> 69;
                case 210 -> 210;
                case 211 -> 234;
                case 212 -> 106;
                case 213 -> 60;
                case 214 -> 165;
                case 215 -> 202;
                case 216 -> 81;
                case 217 -> 88;
                case 218 -> 253;
                case 219 -> 52;
                case 220 -> 176;
                case 221 -> 166;
                case 222 -> 119;
                case 223 -> 103;
                case 224 -> 146;
                case 225 -> 71;
                case 226 -> 90;
                case 227 -> 92;
                case 228 -> 223;
                case 229 -> 153;
                case 230 -> 224;
                case 231 -> 212;
                case 232 -> 216;
                case 233 -> 94;
                case 234 -> 43;
                case 235 -> 35;
                case 236 -> 13;
                case 237 -> 54;
                case 238 -> 82;
                case 239 -> 152;
                case 240 -> 238;
                case 241 -> 191;
                case 242 -> 164;
                case 243 -> 198;
                case 244 -> 45;
                case 245 -> 3;
                case 246 -> 0;
                case 247 -> 139;
                case 248 -> 205;
                case 249 -> 175;
                case 250 -> 137;
                case 251 -> 203;
                case 252 -> 41;
                case 253 -> 19;
                case 254 -> 186;
                default -> 188;
            };

            int r = (seedB ^ key) & 0xFFFF;
            int l = (r & 0xff) - seed1;
            if (l < 0) {
                l = l + 256;
            }
            int h = (r >>> 8) - seed1;
            if (h < 0) {
                h = h + 256;
            }
            int o = -1;
            while (++o < charArray.length) {
                if (o % 2 == 0) {
                    charArray[o] = (char) ((int) charArray[o] ^ l);
                    l = (((l << 5) | (l >>> 3)) ^ (int) charArray[o]) & 0xff;
                } else {
                    charArray[o] = (char) ((int) charArray[o] ^ h);
                    h = (((h << 5) | (h >>> 3)) ^ (int) charArray[o]) & 0xff;
                }
            }
            decodedStrings[idx] = new String(charArray).intern();

        }

        return decodedStrings[idx];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
