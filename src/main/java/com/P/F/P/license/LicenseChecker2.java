package com.P.F.P.license;

import com.auth.session.NotificationLevel;
import com.intellij.openapi.util.NlsContexts;
import com.plugin.licensing.core.license.PackageChecker;
import com.plugin.core.common.Storage;
import com.plugin.core.service.LicenseBundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Verifies the signed license payload and answers queries about its contents.
 */
public final class LicenseChecker2 implements PackageChecker {
  public static final String title;
  private static final int SCHEME_VERSION = 3;
  private final Object handle;
  private static final String[] strings;
  private static final String[] stringCache;

  // Unpacks the encoded string table.
  static {
    long key = 33165236401967L;
    String[] decoded = new String[30];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char segmentLength = '\u000b';
    int position = -1;
    int xorKey = 11;
    boolean secondPart = false;
    while (packedLength > 0) {
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 96; break;
          case 1: mask = 40; break;
          case 2: mask = 66; break;
          case 3: mask = 9; break;
          case 4: mask = 52; break;
          case 5: mask = 25; break;
          default: mask = 2; break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += segmentLength) < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      segmentLength = '\u000b';
      position = -1;
      xorKey = 54;
      secondPart = true;
    }
    strings = decoded;
    stringCache = new String[30];
    title = decodeString(-501067438, -501076881, (int) key);
  }

  public LicenseChecker2(Object value) {
    handle = new com.jetbrains.F.F.PY<>(value);
  }

  public Object validate(Object checkpoint) {
    long key = 137780553481324L;
    long storageKey = key ^ 0x9bc6753d0c2L;
    long valueKey = key ^ 0x7bc67b958c48L;
    long parserKey = key ^ 0x2d0d30ebdc64L;
    long parseKey = key ^ 0x66684ef7cfd6L;
    long lookupKey = key ^ 0x31ef45d6534L;
    long paramsKey = key ^ 0x3258c382c96fL;
    long verifyKey = key ^ 0x415e0fc11563L;
    try {
      Object[] unwrapArgs = ReflectionHelper.args((com.jetbrains.F.F.PY) handle);
      Method unwrap = ReflectionHelper.method(8946090811230860593L, key);
      Object data;
      try {
        data = unwrap.invoke(null, unwrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (checkpoint instanceof Checkpoint) return data;

      Object[] decoderArgs = ReflectionHelper.args(null, new Class[]{Function.class}, PayloadDecoder.HANDLER);
      Method newDecoder = ReflectionHelper.method(8954019484992005833L, key);
      Object decoderProxy;
      try {
        decoderProxy = newDecoder.invoke(null, decoderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Function decoder = (Function) decoderProxy;
      Object[] applyArgs = ReflectionHelper.args(data);
      Method apply = ReflectionHelper.method(8957824374735255851L, key);
      Object licensePoint;
      try {
        licensePoint = apply.invoke(decoder, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Element 1 holds the license data, element 2 its signature, element 3 the certificate.
      Object[] licenseElementArgs = ReflectionHelper.args(licensePoint, 1);
      Method licenseElement = ReflectionHelper.method(8946007461913250069L, key);
      Object licenseText;
      try {
        licenseText = licenseElement.invoke(null, licenseElementArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licenseDecodeArgs = ReflectionHelper.args(String.valueOf(licenseText).getBytes(StandardCharsets.UTF_8));
      Method licenseDecode = ReflectionHelper.method(8946255891100735023L, key);
      byte[] licenseBytes;
      try {
        licenseBytes = (byte[]) licenseDecode.invoke(null, licenseDecodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] checkpointElementArgs = ReflectionHelper.args(licensePoint, 2);
      Method checkpointElement = ReflectionHelper.method(8946007461913250069L, key);
      Object checkpointText;
      try {
        checkpointText = checkpointElement.invoke(null, checkpointElementArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkpointDecodeArgs = ReflectionHelper.args(String.valueOf(checkpointText).getBytes(StandardCharsets.UTF_8));
      Method checkpointDecode = ReflectionHelper.method(8946255891100735023L, key);
      byte[] checkpointBytes;
      try {
        checkpointBytes = (byte[]) checkpointDecode.invoke(null, checkpointDecodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      com.jetbrains.F.P.b parser = com.jetbrains.F.P.b.P(parserKey, (String) Storage.getInstance(storageKey).getValue(valueKey));
      Class certificateClass = Certificate.class;
      Class wrapperClass = com.jetbrains.F.F.PY.class;
      Object[] certificateElementArgs = ReflectionHelper.args(licensePoint, 3);
      Method certificateElement = ReflectionHelper.method(8946007461913250069L, key);
      Object certificateText;
      try {
        certificateText = certificateElement.invoke(null, certificateElementArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] certificateDecodeArgs = ReflectionHelper.args(String.valueOf(certificateText).getBytes(StandardCharsets.UTF_8));
      Method certificateDecode = ReflectionHelper.method(8946255891100735023L, key);
      byte[] certificateBytes;
      try {
        certificateBytes = (byte[]) certificateDecode.invoke(null, certificateDecodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setArgs = ReflectionHelper.noArgs();
      Method setFactory = ReflectionHelper.method(8946185743954667193L, key);
      Set set;
      try {
        set = (Set) setFactory.invoke(null, setArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] certificateUnwrapArgs = ReflectionHelper.args((com.jetbrains.F.F.PY) wrapperClass.cast(parser.P(parseKey, certificateBytes, set, false)));
      Method certificateUnwrap = ReflectionHelper.method(8946090811230860593L, key);
      Object certificateObject;
      try {
        certificateObject = certificateUnwrap.invoke(null, certificateUnwrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Certificate certificate = (Certificate) certificateClass.cast(certificateObject);
      Object[] lookupArgs = ReflectionHelper.args(lookupKey, decodeString(-1997375730 - 7426, -1997375730 - 16569, (int) key));
      Method lookup = ReflectionHelper.method(8946334264346355960L, key);
      com.jetbrains.F.F.PQ publicKey;
      try {
        publicKey = (com.jetbrains.F.F.PQ) lookup.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // RSA keys are verified through the library, any other key through a Signature.
      boolean isValid;
      boolean rsa = false;
      Object rsaPublicKey = null;
      if (publicKey != null) {
        Object[] getKeyArgs = ReflectionHelper.noArgs();
        Method getKey = ReflectionHelper.method(8946294757604382516L, key);
        Object certificatePublicKey;
        try {
          certificatePublicKey = (PublicKey) getKey.invoke(certificate, getKeyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (certificatePublicKey instanceof RSAPublicKey) {
          Class rsaClass = RSAPublicKey.class;
          Object[] getKeyAgainArgs = ReflectionHelper.noArgs();
          Method getKeyAgain = ReflectionHelper.method(8946294757604382516L, key);
          PublicKey keyAgain;
          try {
            keyAgain = (PublicKey) getKeyAgain.invoke(certificate, getKeyAgainArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          rsaPublicKey = rsaClass.cast(keyAgain);
          rsa = true;
        }
      }
      if (rsa) {
        RSAPublicKey rsaKey = (RSAPublicKey) rsaPublicKey;
        Object[] firstArgs = ReflectionHelper.noArgs();
        Method firstGetter = ReflectionHelper.method(8944257030836641278L, key);
        BigInteger firstValue;
        try {
          firstValue = (BigInteger) firstGetter.invoke(rsaKey, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = ReflectionHelper.noArgs();
        Method secondGetter = ReflectionHelper.method(8944184212498225740L, key);
        BigInteger secondValue;
        try {
          secondValue = (BigInteger) secondGetter.invoke(rsaKey, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] verifyArgs = ReflectionHelper.args(publicKey,
                                                    new com.jetbrains.F.F.P.P.F.P.T(false, paramsKey, firstValue, secondValue),
                                                    verifyKey, licenseBytes, checkpointBytes);
        Method verify = ReflectionHelper.method(8944360566112720265L, key);
        try {
          isValid = (Boolean) verify.invoke(null, verifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] signatureArgs = ReflectionHelper.args(decodeString(-1997375730 - 7425, -1997375730 - 24803, (int) key));
        Method getSignature = ReflectionHelper.method(8944318272010467253L, key);
        Signature signature;
        try {
          signature = (Signature) getSignature.invoke(null, signatureArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] initArgs = ReflectionHelper.args(certificate);
        Method initVerify = ReflectionHelper.method(8944555597893057951L, key);
        try {
          initVerify.invoke(signature, initArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] updateArgs = ReflectionHelper.args(licenseBytes);
        Method update = ReflectionHelper.method(8944445420457359551L, key);
        try {
          update.invoke(signature, updateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] checkArgs = ReflectionHelper.args(checkpointBytes);
        Method check = ReflectionHelper.method(8944656304388960572L, key);
        try {
          isValid = (Boolean) check.invoke(signature, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!isValid) return null;

      Object licenseId = JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7424, 1997375730 + 21148, (int) key)));
      Object[] idElementArgs = ReflectionHelper.args(licensePoint, 0);
      Method idElement = ReflectionHelper.method(8946007461913250069L, key);
      Object expectedId;
      try {
        expectedId = idElement.invoke(null, idElementArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!expectedId.equals(licenseId)) return null;

      if (checkpoint instanceof TypeA) return Boolean.TRUE;
      if (checkpoint instanceof TypeB) return licenseId;
      if (checkpoint instanceof TypeC) {
        return JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7423, 1997375730 + 2869, (int) key)));
      }
      if (checkpoint instanceof TypeD) {
        return JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7430, -1997375730 - 26333, (int) key)));
      }
      if (checkpoint instanceof TypeE) {
        return JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7429, 1997375730 + 25801, (int) key)));
      }
      if (checkpoint instanceof TypeF) {
        return JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7428, -1997375730 - 8431, (int) key)));
      }
      if (checkpoint instanceof TypeG) {
        return Boolean.valueOf(String.valueOf(JsonWalker.read(licenseBytes,
                                                              JsonHandler.of(decodeString(-1997375730 - 7427, 1997375730 + 9179, (int) key)))));
      }
      if (checkpoint instanceof TypeH) {
        return JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7434, -1997375730 - 4519, (int) key)));
      }
      if (checkpoint instanceof TypeI) {
        return JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-1997375730 - 7433, 1997375730 + 11468, (int) key)));
      }
      boolean remote = Boolean.parseBoolean(String.valueOf(
        JsonWalker.read(licenseBytes,
                        JsonHandler.of(decodeString(-1997375730 - 7432, 1997375730 + 10838, (int) key)))));
      if (checkpoint instanceof TypeK) return remote;
      if (checkpoint instanceof PrefixRequest) return hasPrefix(licenseBytes);
      Object gracePeriod = JsonWalker.read(licenseBytes,
                                           JsonHandler.of(decodeString(-1997375730 - 7431, 1997375730 + 12289, (int) key)));
      final int graceDays = gracePeriod == null ? 0 : (int) Float.parseFloat(String.valueOf(gracePeriod));

      if (checkpoint instanceof TypeL) return graceDays;
      if (checkpoint instanceof TypeM) {
        return parseDate(JsonWalker.read(licenseBytes,
                                         JsonHandler.of(((TypeM) checkpoint).getKey()),
                                         JsonHandler.of(decodeString(-1997375730 - 7438, -1997375730 - 8799, (int) key))));
      }

      if (checkpoint instanceof ContextRequest) {
        final Object expiry = parseDate(JsonWalker.read(licenseBytes,
                                                        JsonHandler.of(((ContextRequest) checkpoint).getKey()),
                                                        JsonHandler.of(decodeString(-1997375730 - 7437, 1997375730 + 12754, (int) key))));
        return expiry == null ? null : addDays(expiry, 1);
      }

      if (checkpoint instanceof Label) {
        return parseDate(JsonWalker.read(licenseBytes,
                                         JsonHandler.of(((Label) checkpoint).getText()),
                                         JsonHandler.of(decodeString(-1997375730 - 7436, 1997375730 + 21455, (int) key))));
      }
      if (checkpoint instanceof AccessRequest) {
        final AccessRequest context = (AccessRequest) checkpoint;
        return after(JsonWalker.read(licenseBytes,
                                     JsonHandler.of(context.getKey()),
                                     JsonHandler.of(decodeString(-1997375730 - 7435, 1997375730 + 22425, (int) key))),
                     context.getDate());
      }
      if (checkpoint instanceof TypeN) {
        final JsonHandler operation = JsonHandler.of(((TypeN) checkpoint).getKey());
        return operation.convert(JsonWalker.read(licenseBytes, operation,
                                                 JsonHandler.of(decodeString(-1997375730 - 7410, -1997375730 - 27625, (int) key))));
      }
      if (checkpoint instanceof LicenseQuery) {
        final LicenseQuery query = (LicenseQuery) checkpoint;
        final Object rules = JsonWalker.read(licenseBytes,
                                             JsonHandler.of(query.getKey()),
                                             JsonHandler.of(decodeString(-1997375730 - 7409, -1997375730 - 28634, (int) key)),
                                             JsonHandler.of(decodeString(-1997375730 - 7437, 1997375730 + 12754, (int) key)),
                                             JsonHandler.of(decodeString(-1997375730 - 7435, 1997375730 + 22425, (int) key)));
        if (rules == null) return false;
        if (!query.getKey().equals(((Object[]) Object[].class.cast(rules))[0])) return false;
        final Object expiry = parseDate(((Object[]) Object[].class.cast(rules))[1]);
        if (expiry == null) return true;
        final Object end = addDays(expiry, 1);
        Predicate nowPredicate = compareWith(new Date());
        Object[] endArgs = ReflectionHelper.args(end);
        Method endTest = ReflectionHelper.method(8960706935844828942L, key);
        boolean beforeEnd;
        try {
          beforeEnd = (Boolean) endTest.invoke(nowPredicate, endArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (beforeEnd) {
          Predicate secondaryPredicate = compareWith(query.getSecondaryDate());
          Object[] referenceArgs = ReflectionHelper.args(query.getReferenceDate());
          Method referenceTest = ReflectionHelper.method(8960706935844828942L, key);
          boolean useSecondary;
          try {
            useSecondary = (Boolean) referenceTest.invoke(secondaryPredicate, referenceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Date date = useSecondary ? query.getSecondaryDate() : query.getReferenceDate();
          Predicate predicate = compareWith(date);
          Object target = graceDays > 0 ? addDays(end, graceDays) : end;
          Object[] targetArgs = ReflectionHelper.args(target);
          Method targetTest = ReflectionHelper.method(8960706935844828942L, key);
          boolean validRule;
          try {
            validRule = (Boolean) targetTest.invoke(predicate, targetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return validRule;
        }
        if (graceDays > 0 && query.allowsGracePeriod()) {
          Object graceStart = addDays(new Date(), -graceDays);
          Predicate gracePredicate = compareWith(graceStart);
          Object[] graceArgs = ReflectionHelper.args(end);
          Method graceTest = ReflectionHelper.method(8960706935844828942L, key);
          boolean inGrace;
          try {
            inGrace = (Boolean) graceTest.invoke(gracePredicate, graceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (inGrace) {
            Predicate referencePredicate = compareWith(query.getReferenceDate());
            Object[] graceEndArgs = ReflectionHelper.args(addDays(end, graceDays));
            Method graceEndTest = ReflectionHelper.method(8960706935844828942L, key);
            boolean validRule;
            try {
              validRule = (Boolean) graceEndTest.invoke(referencePredicate, graceEndArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return validRule;
          }
        }
        return after(((Object[]) Object[].class.cast(rules))[2], query.getReferenceDate());
      }

      if (!(checkpoint instanceof Entry)) return null;
      Entry entry = (Entry) checkpoint;
      final Object values = JsonWalker.read(licenseBytes,
                                            JsonHandler.of(entry.getKey()),
                                            JsonHandler.of(decodeString(-1997375730 - 7409, -1997375730 - 28634, (int) key)),
                                            JsonHandler.of(decodeString(-1997375730 - 7435, 1997375730 + 22425, (int) key)),
                                            JsonHandler.of(decodeString(-1997375730 - 7437, 1997375730 + 12754, (int) key)));
      if (values == null) return null;
      if (!entry.getKey().equals(((Object[]) Object[].class.cast(values))[0])) return null;
      if (after(((Object[]) Object[].class.cast(values))[1], entry.getDate())) return null;
      final Object expiryDate = parseDate(((Object[]) Object[].class.cast(values))[2]);
      if (expiryDate == null) return null;
      final Object expiryCustom = addDays(expiryDate, 1);
      final Date currentDate = new Date();
      Predicate predicate = compareWith(currentDate);
      Object[] expiryArgs = ReflectionHelper.args(expiryCustom);
      Method expiryTest = ReflectionHelper.method(8960706935844828942L, key);
      boolean valid;
      try {
        valid = (Boolean) expiryTest.invoke(predicate, expiryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (valid) {
        if (remote) return null;
        Object customDate = addDays(expiryDate, -14);
        Object[] earlyArgs = ReflectionHelper.args(customDate);
        Method earlyTest = ReflectionHelper.method(8960706935844828942L, key);
        boolean early;
        try {
          early = (Boolean) earlyTest.invoke(predicate, earlyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (early) return null;
        customDate = addDays(expiryDate, -12);
        Object[] infoArgs = ReflectionHelper.args(customDate);
        Method infoTest = ReflectionHelper.method(8960706935844828942L, key);
        boolean info;
        try {
          info = (Boolean) infoTest.invoke(predicate, infoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (info) {
          NotificationLevel level = NotificationLevel.INFO;
          int daysLeft = daysBetween(currentDate, expiryCustom);
          String messageKey = decodeString(-1997375730 - 7408, 1997375730 + 27951, (int) key);
          Object[] messageArgs = new Object[2];
          messageArgs[0] = entry.getName();
          Class functionClass = Function.class;
          Object[] formatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
          Method newFormatter = ReflectionHelper.method(8954019484992005833L, key);
          Object formatterProxy;
          try {
            formatterProxy = newFormatter.invoke(null, formatterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Function formatter = (Function) functionClass.cast(formatterProxy);
          Object[] formatArgs = ReflectionHelper.args(expiryDate);
          Method format = ReflectionHelper.method(8957824374735255851L, key);
          Object formatted;
          try {
            formatted = format.invoke(formatter, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          messageArgs[1] = formatted;
          return create(level, daysLeft, LicenseBundle.message(messageKey, messageArgs));
        }
        customDate = addDays(expiryDate, -7);
        Object[] quietArgs = ReflectionHelper.args(customDate);
        Method quietTest = ReflectionHelper.method(8960706935844828942L, key);
        try {
          valid = (Boolean) quietTest.invoke(predicate, quietArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (valid) return null;
        if (hasPrefix(licenseBytes)) return createDaysLeft(entry, daysBetween(currentDate, expiryCustom));
        NotificationLevel level = NotificationLevel.WARN;
        int daysLeft = daysBetween(currentDate, expiryCustom);
        String messageKey = decodeString(-1997375730 - 7407, 1997375730 + 16669, (int) key);
        Object[] messageArgs = new Object[2];
        messageArgs[0] = entry.getName();
        Class functionClass = Function.class;
        Object[] formatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
        Method newFormatter = ReflectionHelper.method(8954019484992005833L, key);
        Object formatterProxy;
        try {
          formatterProxy = newFormatter.invoke(null, formatterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function formatter = (Function) functionClass.cast(formatterProxy);
        Object[] formatArgs = ReflectionHelper.args(expiryDate);
        Method format = ReflectionHelper.method(8957824374735255851L, key);
        Object formatted;
        try {
          formatted = format.invoke(formatter, formatArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        messageArgs[1] = formatted;
        return create(level, daysLeft, LicenseBundle.message(messageKey, messageArgs));
      }
      if (graceDays > 0) {
        Object graceStart = addDays(currentDate, -graceDays);
        Predicate gracePredicate = compareWith(graceStart);
        Object[] graceArgs = ReflectionHelper.args(expiryCustom);
        Method graceTest = ReflectionHelper.method(8960706935844828942L, key);
        boolean inGrace;
        try {
          inGrace = (Boolean) graceTest.invoke(gracePredicate, graceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!inGrace) return null;
        Object graceEnd = addDays(expiryDate, graceDays);
        if (hasPrefix(licenseBytes)) return createUntil(entry, graceEnd);
        if (remote) {
          int shift = Math.max(0, Math.min(3, graceDays - 3));
          Object[] shiftArgs = ReflectionHelper.args(addDays(expiryCustom, shift));
          Method shiftTest = ReflectionHelper.method(8960706935844828942L, key);
          boolean beforeShift;
          try {
            beforeShift = (Boolean) shiftTest.invoke(predicate, shiftArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!beforeShift) {
            String messageKey = decodeString(-1997375730 - 7414, -1997375730 - 468, (int) key);
            Object[] messageArgs = new Object[2];
            messageArgs[0] = entry.getName();
            Object[] formatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
            Method newFormatter = ReflectionHelper.method(8954019484992005833L, key);
            Object formatterProxy;
            try {
              formatterProxy = newFormatter.invoke(null, formatterArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Function formatter = (Function) formatterProxy;
            Object[] formatArgs = ReflectionHelper.args(graceEnd);
            Method format = ReflectionHelper.method(8957824374735255851L, key);
            Object formatted;
            try {
              formatted = format.invoke(formatter, formatArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            messageArgs[1] = formatted;
            return simple(LicenseBundle.message(messageKey, messageArgs));
          }
          return null;
        }
        String messageKey = decodeString(-1997375730 - 7413, 1997375730 + 62, (int) key);
        Object[] messageArgs = new Object[3];
        messageArgs[0] = entry.getName();
        Object[] expiryFormatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
        Method newExpiryFormatter = ReflectionHelper.method(8954019484992005833L, key);
        Object expiryFormatterProxy;
        try {
          expiryFormatterProxy = newExpiryFormatter.invoke(null, expiryFormatterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function expiryFormatter = (Function) expiryFormatterProxy;
        Object[] expiryFormatArgs = ReflectionHelper.args(expiryDate);
        Method expiryFormat = ReflectionHelper.method(8957824374735255851L, key);
        Object formattedExpiry;
        try {
          formattedExpiry = expiryFormat.invoke(expiryFormatter, expiryFormatArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        messageArgs[1] = formattedExpiry;
        Object[] graceFormatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateFormatter.HANDLER);
        Method newGraceFormatter = ReflectionHelper.method(8954019484992005833L, key);
        Object graceFormatterProxy;
        try {
          graceFormatterProxy = newGraceFormatter.invoke(null, graceFormatterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function graceFormatter = (Function) graceFormatterProxy;
        Object[] graceFormatArgs = ReflectionHelper.args(graceEnd);
        Method graceFormat = ReflectionHelper.method(8957824374735255851L, key);
        Object formattedGraceEnd;
        try {
          formattedGraceEnd = graceFormat.invoke(graceFormatter, graceFormatArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        messageArgs[2] = formattedGraceEnd;
        return simple(LicenseBundle.message(messageKey, messageArgs));
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  private static boolean after(Object checkpoint, @NotNull Object expiryDate) {
    long key = 77770349401175L;
    final Object expiryNext;
    try {
      expiryNext = parseDate(checkpoint);
    } catch (Throwable e) {
      return false;
    }
    try {
      if (expiryNext == null) return false;
      Predicate predicate = compareWith(expiryDate);
      Object[] args = ReflectionHelper.args(addDays(expiryNext, 1));
      Method test = ReflectionHelper.method(-3142975361137615051L, key);
      boolean result;
      try {
        result = (Boolean) test.invoke(predicate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable e) {
      return false;
    }
  }

  private static Object parseDate(Object obj) throws Throwable {
    long key = 134289871392961L;
    if (obj == null) return null;
    Object[] formatArgs = ReflectionHelper.noArgs();
    Method formatGetter = ReflectionHelper.method(-3419177686881473461L, key);
    final DateFormat df;
    try {
      df = (DateFormat) formatGetter.invoke(null, formatArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    return df.parse(String.valueOf(obj));
  }

  private static NotificationInfo create(NotificationLevel type, int daysLeft, @NlsContexts.NotificationContent String message) {
    return new ThreadGuard(type, daysLeft, message);
  }

  private static NotificationInfo simple(@NlsContexts.NotificationContent String s) {
    return new MessageNotification(s);
  }

  private static NotificationInfo createDaysLeft(Entry entry, int daysLeft) {
    return new DaysLeftNotification(entry, daysLeft);
  }

  private static NotificationInfo createUntil(Entry entry, Object graceEnd) {
    return new GraceNotification(entry, graceEnd);
  }

  // Builds a predicate that compares the given date with its argument through a Date method.
  private static Predicate compareWith(Object date) {
    try {
      long key = 55858722173950L;
      Class predicateClass = Predicate.class;
      Object[] proxyArgs = ReflectionHelper.args(null, new Class[]{Predicate.class}, (InvocationHandler) (proxyInstance, invoked, invokeArgs) -> {
        long handlerKey = 24240021877464L;
        Method comparison = Date.class
          .getMethod(decodeString(-773575140 - -26244, 773575140 - (char) -30210, (int) handlerKey), Date.class);
        Object[] comparisonArgs = ReflectionHelper.args(date, new Object[]{invokeArgs[0]});
        Method invoker = ReflectionHelper.method(-5578007361581783202L, handlerKey);
        try {
          return invoker.invoke(comparison, comparisonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      });
      Method newProxy = ReflectionHelper.method(-877816248175990437L, key);
      Object created;
      try {
        created = newProxy.invoke(null, proxyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Predicate) predicateClass.cast(created);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean hasPrefix(byte[] licenseBytes) throws Throwable {
    long key = 82539717248751L;
    return String
      .valueOf(JsonWalker.read(licenseBytes, JsonHandler.of(decodeString(-964281990 - -(char) -22753, -964281990 - -27168, (int) key))))
      .startsWith(decodeString(-964281990 - -(char) -22754, 964281990 - 18789, (int) key));
  }

  private static Object addDays(Object date, int days) {
    try {
      long key = 106635705181682L;
      final GregorianCalendar calendar = new GregorianCalendar();
      Object[] timeArgs = ReflectionHelper.args((Date) Date.class.cast(date));
      Method setTime = ReflectionHelper.method(-1892539052811225929L, key);
      try {
        setTime.invoke(calendar, timeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Field 5 is the day of month.
      Object[] addArgs = ReflectionHelper.args(5, days);
      Method add = ReflectionHelper.method(-1892626587462744414L, key);
      try {
        add.invoke(calendar, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] getArgs = ReflectionHelper.noArgs();
      Method getTime = ReflectionHelper.method(-1891217364184741589L, key);
      try {
        return (Date) getTime.invoke(calendar, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static int daysBetween(Object d1, Object d2) {
    try {
      long key = 8892802931509L;
      ChronoUnit unit = ChronoUnit.DAYS;
      Date fromDate = (Date) Date.class.cast(d1);
      Object[] fromArgs = ReflectionHelper.noArgs();
      Method fromConversion = ReflectionHelper.method(1980319223720203759L, key);
      Instant fromInstant;
      try {
        fromInstant = (Instant) fromConversion.invoke(fromDate, fromArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date toDate = (Date) Date.class.cast(d2);
      Object[] toArgs = ReflectionHelper.noArgs();
      Method toConversion = ReflectionHelper.method(1980319223720203759L, key);
      Instant toInstant;
      try {
        toInstant = (Instant) toConversion.invoke(toDate, toArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (int) unit.between(fromInstant, toInstant);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Looks up an entry of the string table and decodes it on first use.
  private static String decodeString(int id, int key, int seed) {
    final int index = (id ^ seed ^ 0x2660) & 0xffff;
    if (strings[index] == null) return "";
    if (stringCache[index] == null) {
      final char[] source = strings[index].toCharArray();
      int initialOffset;
      switch (source[0] & 0xff) {
        case 0: initialOffset = 200; break; case 1: initialOffset = 149; break; case 2: initialOffset = 161; break; case 3: initialOffset = 247; break;
        case 4: initialOffset = 146; break; case 5: initialOffset = 41; break; case 6: initialOffset = 181; break; case 7: initialOffset = 119; break;
        case 8: initialOffset = 213; break; case 9: initialOffset = 183; break; case 10: initialOffset = 186; break; case 11: initialOffset = 145; break;
        case 12: initialOffset = 29; break; case 13: initialOffset = 245; break; case 14: initialOffset = 1; break; case 15: initialOffset = 133; break;
        case 16: initialOffset = 175; break; case 17: initialOffset = 19; break; case 18: initialOffset = 30; break; case 19: initialOffset = 201; break;
        case 20: initialOffset = 72; break; case 21: initialOffset = 93; break; case 22: initialOffset = 64; break; case 23: initialOffset = 219; break;
        case 24: initialOffset = 98; break; case 25: initialOffset = 166; break; case 26: initialOffset = 237; break; case 27: initialOffset = 6; break;
        case 28: initialOffset = 122; break; case 29: initialOffset = 131; break; case 30: initialOffset = 249; break; case 31: initialOffset = 116; break;
        case 32: initialOffset = 103; break; case 33: initialOffset = 111; break; case 34: initialOffset = 152; break; case 35: initialOffset = 70; break;
        case 36: initialOffset = 13; break; case 37: initialOffset = 71; break; case 38: initialOffset = 24; break; case 39: initialOffset = 15; break;
        case 40: initialOffset = 86; break; case 41: initialOffset = 90; break; case 42: initialOffset = 177; break; case 43: initialOffset = 9; break;
        case 44: initialOffset = 55; break; case 45: initialOffset = 231; break; case 46: initialOffset = 108; break; case 47: initialOffset = 188; break;
        case 48: initialOffset = 62; break; case 49: initialOffset = 101; break; case 50: initialOffset = 153; break; case 51: initialOffset = 49; break;
        case 52: initialOffset = 139; break; case 53: initialOffset = 148; break; case 54: initialOffset = 2; break; case 55: initialOffset = 115; break;
        case 56: initialOffset = 94; break; case 57: initialOffset = 137; break; case 58: initialOffset = 40; break; case 59: initialOffset = 25; break;
        case 60: initialOffset = 227; break; case 61: initialOffset = 191; break; case 62: initialOffset = 171; break; case 63: initialOffset = 233; break;
        case 64: initialOffset = 147; break; case 65: initialOffset = 132; break; case 66: initialOffset = 204; break; case 67: initialOffset = 173; break;
        case 68: initialOffset = 85; break; case 69: initialOffset = 179; break; case 70: initialOffset = 106; break; case 71: initialOffset = 172; break;
        case 72: initialOffset = 52; break; case 73: initialOffset = 151; break; case 74: initialOffset = 34; break; case 75: initialOffset = 38; break;
        case 76: initialOffset = 33; break; case 77: initialOffset = 27; break; case 78: initialOffset = 51; break; case 79: initialOffset = 210; break;
        case 80: initialOffset = 190; break; case 81: initialOffset = 0; break; case 82: initialOffset = 118; break; case 83: initialOffset = 192; break;
        case 84: initialOffset = 176; break; case 85: initialOffset = 18; break; case 86: initialOffset = 110; break; case 87: initialOffset = 221; break;
        case 88: initialOffset = 174; break; case 89: initialOffset = 37; break; case 90: initialOffset = 16; break; case 91: initialOffset = 75; break;
        case 92: initialOffset = 232; break; case 93: initialOffset = 26; break; case 94: initialOffset = 113; break; case 95: initialOffset = 212; break;
        case 96: initialOffset = 14; break; case 97: initialOffset = 154; break; case 98: initialOffset = 199; break; case 99: initialOffset = 134; break;
        case 100: initialOffset = 140; break; case 101: initialOffset = 165; break; case 102: initialOffset = 157; break; case 103: initialOffset = 170; break;
        case 104: initialOffset = 168; break; case 105: initialOffset = 10; break; case 106: initialOffset = 4; break; case 107: initialOffset = 60; break;
        case 108: initialOffset = 208; break; case 109: initialOffset = 203; break; case 110: initialOffset = 117; break; case 111: initialOffset = 136; break;
        case 112: initialOffset = 220; break; case 113: initialOffset = 54; break; case 114: initialOffset = 251; break; case 115: initialOffset = 83; break;
        case 116: initialOffset = 91; break; case 117: initialOffset = 205; break; case 118: initialOffset = 238; break; case 119: initialOffset = 194; break;
        case 120: initialOffset = 23; break; case 121: initialOffset = 7; break; case 122: initialOffset = 112; break; case 123: initialOffset = 35; break;
        case 124: initialOffset = 74; break; case 125: initialOffset = 224; break; case 126: initialOffset = 214; break; case 127: initialOffset = 243; break;
        case 128: initialOffset = 215; break; case 129: initialOffset = 28; break; case 130: initialOffset = 169; break; case 131: initialOffset = 48; break;
        case 132: initialOffset = 143; break; case 133: initialOffset = 57; break; case 134: initialOffset = 252; break; case 135: initialOffset = 253; break;
        case 136: initialOffset = 248; break; case 137: initialOffset = 202; break; case 138: initialOffset = 127; break; case 139: initialOffset = 216; break;
        case 140: initialOffset = 32; break; case 141: initialOffset = 130; break; case 142: initialOffset = 222; break; case 143: initialOffset = 198; break;
        case 144: initialOffset = 178; break; case 145: initialOffset = 234; break; case 146: initialOffset = 47; break; case 147: initialOffset = 61; break;
        case 148: initialOffset = 123; break; case 149: initialOffset = 195; break; case 150: initialOffset = 11; break; case 151: initialOffset = 73; break;
        case 152: initialOffset = 78; break; case 153: initialOffset = 135; break; case 154: initialOffset = 81; break; case 155: initialOffset = 3; break;
        case 156: initialOffset = 42; break; case 157: initialOffset = 255; break; case 158: initialOffset = 107; break; case 159: initialOffset = 155; break;
        case 160: initialOffset = 58; break; case 161: initialOffset = 53; break; case 162: initialOffset = 59; break; case 163: initialOffset = 128; break;
        case 164: initialOffset = 160; break; case 165: initialOffset = 21; break; case 166: initialOffset = 150; break; case 167: initialOffset = 211; break;
        case 168: initialOffset = 193; break; case 169: initialOffset = 120; break; case 170: initialOffset = 102; break; case 171: initialOffset = 69; break;
        case 172: initialOffset = 99; break; case 173: initialOffset = 207; break; case 174: initialOffset = 20; break; case 175: initialOffset = 125; break;
        case 176: initialOffset = 50; break; case 177: initialOffset = 223; break; case 178: initialOffset = 254; break; case 179: initialOffset = 31; break;
        case 180: initialOffset = 114; break; case 181: initialOffset = 189; break; case 182: initialOffset = 167; break; case 183: initialOffset = 225; break;
        case 184: initialOffset = 80; break; case 185: initialOffset = 67; break; case 186: initialOffset = 12; break; case 187: initialOffset = 250; break;
        case 188: initialOffset = 96; break; case 189: initialOffset = 241; break; case 190: initialOffset = 159; break; case 191: initialOffset = 156; break;
        case 192: initialOffset = 104; break; case 193: initialOffset = 100; break; case 194: initialOffset = 88; break; case 195: initialOffset = 39; break;
        case 196: initialOffset = 87; break; case 197: initialOffset = 79; break; case 198: initialOffset = 246; break; case 199: initialOffset = 97; break;
        case 200: initialOffset = 45; break; case 201: initialOffset = 206; break; case 202: initialOffset = 226; break; case 203: initialOffset = 77; break;
        case 204: initialOffset = 144; break; case 205: initialOffset = 84; break; case 206: initialOffset = 68; break; case 207: initialOffset = 218; break;
        case 208: initialOffset = 121; break; case 209: initialOffset = 229; break; case 210: initialOffset = 142; break; case 211: initialOffset = 65; break;
        case 212: initialOffset = 95; break; case 213: initialOffset = 187; break; case 214: initialOffset = 163; break; case 215: initialOffset = 164; break;
        case 216: initialOffset = 138; break; case 217: initialOffset = 184; break; case 218: initialOffset = 162; break; case 219: initialOffset = 141; break;
        case 220: initialOffset = 228; break; case 221: initialOffset = 182; break; case 222: initialOffset = 230; break; case 223: initialOffset = 236; break;
        case 224: initialOffset = 180; break; case 225: initialOffset = 46; break; case 226: initialOffset = 209; break; case 227: initialOffset = 63; break;
        case 228: initialOffset = 197; break; case 229: initialOffset = 43; break; case 230: initialOffset = 217; break; case 231: initialOffset = 235; break;
        case 232: initialOffset = 196; break; case 233: initialOffset = 5; break; case 234: initialOffset = 158; break; case 235: initialOffset = 129; break;
        case 236: initialOffset = 185; break; case 237: initialOffset = 82; break; case 238: initialOffset = 105; break; case 239: initialOffset = 89; break;
        case 240: initialOffset = 240; break; case 241: initialOffset = 66; break; case 242: initialOffset = 92; break; case 243: initialOffset = 22; break;
        case 244: initialOffset = 109; break; case 245: initialOffset = 36; break; case 246: initialOffset = 126; break; case 247: initialOffset = 56; break;
        case 248: initialOffset = 239; break; case 249: initialOffset = 8; break; case 250: initialOffset = 242; break; case 251: initialOffset = 124; break;
        case 252: initialOffset = 244; break; case 253: initialOffset = 76; break; case 254: initialOffset = 44; break;
        default: initialOffset = 17; break;
      }
      int mixed;
      int offsetA = ((mixed = key ^ seed) & 0xff) - initialOffset;
      if (offsetA < 0) {
        offsetA += 256;
      }
      int offsetB = ((mixed & 0xffff) >>> 8) - initialOffset;
      if (offsetB < 0) {
        offsetB += 256;
      }
      for (int i = 0; i < source.length; i++) {
        char c = source[i];
        if (i % 2 == 0) {
          source[i] = (char) (c ^ offsetA);
          offsetA = ((offsetA >>> 3 | offsetA << 5) ^ source[i]) & 0xff;
        } else {
          source[i] = (char) (c ^ offsetB);
          offsetB = ((offsetB >>> 3 | offsetB << 5) ^ source[i]) & 0xff;
        }
      }
      stringCache[index] = new String(source).intern();
    }
    return stringCache[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
