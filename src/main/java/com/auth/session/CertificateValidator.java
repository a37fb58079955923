package com.auth.session;

import com.intellij.openapi.util.NlsContexts;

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

public final class CertificateValidator {

    public static final String DEFAULT_TAG;
    private static final int STEP = 3;

    private final Object delegate;

    public CertificateValidator(Object chain) {
        this.delegate = new com.jetbrains.F.F.FZ<>(chain);
    }

    public Object verify(Object dt) {
        long k1 = 782170940526L;
        long e_cfg = k1 ^ 0x13f4f07d6614L;
        long e_ct = k1 ^ 0x2818536f9295L;
        long t_tg = k1 ^ 0x7d8acd137d60L;
        int t_t1 = (int) (t_tg >>> 48);
        int t_t2 = (int) (t_tg << 16 >>> 48);
        int t_t3 = (int) (t_tg << 32 >>> 32);
        long e_pa = k1 ^ 0x12e93a218debL;
        int t_p1 = (int) (e_pa >>> 48);
        int t_p2 = (int) (e_pa << 16 >>> 48);
        int t_p3 = (int) (e_pa << 32 >>> 32);
        long e_de = k1 ^ 0x2eca0ac62dbeL;
        long e_tk = k1 ^ 0x5fa9d72bc3aeL;
        long e_dte = k1 ^ 0x6c47fb6d86L;
        int t_d1 = (int) (e_dte >>> 48);
        int t_d2 = (int) (e_dte << 16 >>> 48);
        int t_d3 = (int) (e_dte << 32 >>> 32);
        try {
            Object result = call(7230091810295720221L, k1, null, Invoker.args((com.jetbrains.F.F.FZ) delegate));
            if (dt instanceof RawResultQuery) {
                return result;
            }
            Function parser = (Function) call(7231083796637686992L, k1, null,
                    Invoker.args(null, new Class[]{Function.class}, ResultParseHandler.HANDLER));
            Object content = call(7230591849936296925L, k1, parser, Invoker.args(result));

            byte[] payload = (byte[]) call(7230228394575282775L, k1, null, Invoker.args(
                    String.valueOf(call(7230170289038291288L, k1, null, Invoker.args(content, 1)))
                            .getBytes(StandardCharsets.UTF_8)));
            byte[] sig = (byte[]) call(7230228394575282775L, k1, null, Invoker.args(
                    String.valueOf(call(7230170289038291288L, k1, null, Invoker.args(content, 2)))
                            .getBytes(StandardCharsets.UTF_8)));

            com.jetbrains.F.C.k certParser = com.jetbrains.F.C.k.F((char) t_t1, (short) t_t2, t_t3,
                    (String) com.auth.session.config.StoredValues.of(e_cfg).get(e_ct));
            byte[] certData = (byte[]) call(7230228394575282775L, k1, null, Invoker.args(
                    String.valueOf(call(7230170289038291288L, k1, null, Invoker.args(content, 3)))
                            .getBytes(StandardCharsets.UTF_8)));
            Set extensions = (Set) call(7230268986707144436L, k1, null, Invoker.noArgs());
            Certificate cert = (Certificate) call(7230091810295720221L, k1, null, Invoker.args(
                    (com.jetbrains.F.F.FZ) certParser.F((char) t_p1, certData, (short) t_p2, t_p3, extensions, false)));

            com.jetbrains.F.F.FQ domain = (com.jetbrains.F.F.FQ) call(7230350456662574986L, k1, null,
                    Invoker.args(e_de, decodeString(-486925050 - -(char) -27759, -486925050 - -(char) -30179, (int) k1)));
            boolean trusted;
            PublicKey jcaKey = domain != null
                    ? (PublicKey) call(7230428911810970019L, k1, cert, Invoker.noArgs())
                    : null;
            if (jcaKey instanceof RSAPublicKey) {
                RSAPublicKey rsaKey = (RSAPublicKey) call(7230428911810970019L, k1, cert, Invoker.noArgs());
                BigInteger modulus = (BigInteger) call(7230519786306577797L, k1, rsaKey, Invoker.noArgs());
                BigInteger exponent = (BigInteger) call(7229453422392338718L, k1, rsaKey, Invoker.noArgs());
                trusted = (Boolean) call(7229529445478313873L, k1, null, Invoker.args((char) t_d1, domain,
                        new com.jetbrains.F.F.F.F.k.k.A(false, e_tk, modulus, exponent),
                        payload, sig, (short) t_d2, t_d3));
            } else {
                // plain JCA signature check when no RSA key or no domain is available
                Signature sigEngine = (Signature) call(7229574868782375512L, k1, null,
                        Invoker.args(decodeString(-486925050 - -(char) -27760, -486925050 - -(char) -26006, (int) k1)));
                call(7229676423820384963L, k1, sigEngine, Invoker.args(cert));
                call(7229699207750653969L, k1, sigEngine, Invoker.args(payload));
                trusted = (Boolean) call(7229813035830184404L, k1, sigEngine, Invoker.args(sig));
            }
            if (!trusted) {
                return null;
            }
            Object identifier = PayloadReader.extract(payload,
                    PayloadKey.of(decodeString(-486925050 - -(char) -27761, -486925050 - -(char) -29168, (int) k1)));
            Object expectedIdentifier = call(7230170289038291288L, k1, null, Invoker.args(content, 0));
            if (!expectedIdentifier.equals(identifier)) {
                return null;
            }

            if (dt instanceof TrustedQuery) {
                return Boolean.TRUE;
            }
            if (dt instanceof IdentifierQuery) {
                return identifier;
            }
            if (dt instanceof ClaimQuery) {
                return PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27762, -486925050 - -(char) -18742, (int) k1)));
            }
            if (dt instanceof AttributeQuery) {
                return PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27763, -486925050 - -(char) -8473, (int) k1)));
            }
            if (dt instanceof PropertyQuery) {
                return PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27764, -486925050 - -(char) -11481, (int) k1)));
            }
            if (dt instanceof EntryQuery) {
                return PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27765, 486925050 - 31389, (int) k1)));
            }
            if (dt instanceof BooleanValueQuery) {
                return Boolean.valueOf(String.valueOf(PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27766, 486925050 - (char) -7594, (int) k1)))));
            }
            if (dt instanceof DetailQuery) {
                return PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27751, -486925050 - -(char) -9357, (int) k1)));
            }
            if (dt instanceof InfoQuery) {
                return PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27752, 486925050 - 27506, (int) k1)));
            }
            if (dt instanceof KeyedFlagQuery) {
                return Boolean.parseBoolean(String.valueOf(PayloadReader.extractField(payload,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27753, 486925050 - (char) -16922, (int) k1)),
                        ((KeyedFlagQuery) dt).argument())));
            }
            boolean flag = Boolean.parseBoolean(String.valueOf(PayloadReader.extract(payload,
                    PayloadKey.of(decodeString(-486925050 - -(char) -27754, -486925050 - -(char) -14018, (int) k1)))));
            if (dt instanceof FlagQuery) {
                return flag;
            }
            if (dt instanceof MarkerQuery) {
                return startsWithMarker(payload);
            }
            Object graceText = PayloadReader.extract(payload,
                    PayloadKey.of(decodeString(-486925050 - -(char) -27755, -486925050 - -25973, (int) k1)));
            int graceDays = graceText == null ? 0 : (int) Float.parseFloat(String.valueOf(graceText));
            if (dt instanceof GraceDaysQuery) {
                return graceDays;
            }
            if (dt instanceof DateQuery) {
                DateQuery co = (DateQuery) dt;
                return parseDate(PayloadReader.extractField(payload, PayloadKey.of(co.key()),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27756, 486925050 - (char) -22392, (int) k1))));
            }
            if (dt instanceof NextDayQuery) {
                NextDayQuery fp = (NextDayQuery) dt;
                Object start = parseDate(PayloadReader.extractField(payload, PayloadKey.of(fp.key()),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27757, -486925050 - -(char) -20421, (int) k1))));
                if (start == null) {
                    return null;
                }
                return shiftDays(start, 1);
            }
            if (dt instanceof DateFieldQuery) {
                DateFieldQuery x1 = (DateFieldQuery) dt;
                return parseDate(PayloadReader.extractField(payload, PayloadKey.of(x1.key()),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27758, -486925050 - -(char) -14086, (int) k1))));
            }
            if (dt instanceof ShiftedDateQuery) {
                ShiftedDateQuery ft = (ShiftedDateQuery) dt;
                return shiftDays(PayloadReader.extractField(payload, PayloadKey.of(ft.key()),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27775, -486925050 - -(char) -28422, (int) k1))),
                        ft.days());
            }
            if (dt instanceof ConvertedValueQuery) {
                PayloadKey x1 = PayloadKey.of(((ConvertedValueQuery) dt).key());
                return x1.convert(PayloadReader.extractField(payload, x1,
                        PayloadKey.of(decodeString(-486925050 - -(char) -27776, -486925050 - -(char) -10484, (int) k1))));
            }
            if (dt instanceof PeriodQuery) {
                PeriodQuery f9 = (PeriodQuery) dt;
                Object driving = PayloadReader.extractAll(payload, PayloadKey.of(f9.key()),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27777, 486925050 - (char) -8952, (int) k1)),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27757, -486925050 - -(char) -20421, (int) k1)),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27775, -486925050 - -(char) -28422, (int) k1)));
                if (driving == null) {
                    return false;
                }
                Object[] values = (Object[]) driving;
                if (!f9.key().equals(values[0])) {
                    return false;
                }
                Object eDate = parseDate(values[1]);
                if (eDate == null) {
                    return true;
                }
                Object endDate = shiftDays(eDate, 1);
                Predicate checker = dateFilter(new Date());
                boolean startOK = (Boolean) call(7230022660321089527L, k1, checker, Invoker.args(endDate));
                if (startOK) {
                    Date startDate = (Boolean) call(7230022660321089527L, k1, dateFilter(f9.baseDate()),
                            Invoker.args(f9.date())) ? f9.baseDate() : f9.date();
                    checker = dateFilter(startDate);
                    Object leftBoundary = graceDays > 0 ? shiftDays(endDate, graceDays) : endDate;
                    return (Boolean) call(7230022660321089527L, k1, checker, Invoker.args(leftBoundary));
                }
                if (graceDays > 0 && f9.allowsGrace()) {
                    Object criticalEdge = shiftDays(new Date(), -graceDays);
                    if ((Boolean) call(7230022660321089527L, k1, dateFilter(criticalEdge), Invoker.args(endDate))) {
                        return (Boolean) call(7230022660321089527L, k1, dateFilter(f9.date()),
                                Invoker.args(shiftDays(endDate, graceDays)));
                    }
                }
                return miss(values[2], f9.date());
            }
            if (dt instanceof ExpiryQuery) {
                ExpiryQuery tf = (ExpiryQuery) dt;
                Object currents = PayloadReader.extractAll(payload, PayloadKey.of(tf.key()),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27777, 486925050 - (char) -8952, (int) k1)),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27775, -486925050 - -(char) -28422, (int) k1)),
                        PayloadKey.of(decodeString(-486925050 - -(char) -27757, -486925050 - -(char) -20421, (int) k1)));
                if (currents == null) {
                    return null;
                }
                Object[] values = (Object[]) currents;
                if (!tf.key().equals(values[0])) {
                    return null;
                }
                if (miss(values[1], tf.referenceDate())) {
                    return null;
                }
                Object expiry = parseDate(values[2]);
                if (expiry == null) {
                    return null;
                }
                Object expiryEnd = shiftDays(expiry, 1);
                Date now = new Date();
                Predicate checker = dateFilter(now);
                boolean notExpired = (Boolean) call(7230022660321089527L, k1, checker, Invoker.args(expiryEnd));
                if (notExpired) {
                    if (flag) {
                        return null;
                    }
                    if ((Boolean) call(7230022660321089527L, k1, checker, Invoker.args(shiftDays(expiry, -14)))) {
                        return null;
                    }
                    if ((Boolean) call(7230022660321089527L, k1, checker, Invoker.args(shiftDays(expiry, -12)))) {
                        return createNotification(NotificationLevel.INFO, daysBetween(now, expiryEnd),
                                com.auth.session.license.Messages.format(
                                        decodeString(-486925050 - -(char) -27778, 486925050 - (char) -21285, (int) k1),
                                        new Object[]{tf.displayName(), formatDate(expiry, k1)}));
                    }
                    if ((Boolean) call(7230022660321089527L, k1, checker, Invoker.args(shiftDays(expiry, -7)))) {
                        return null;
                    }
                    if (startsWithMarker(payload)) {
                        return createCountdown(tf, daysBetween(now, expiryEnd));
                    }
                    return createNotification(NotificationLevel.WARN, daysBetween(now, expiryEnd),
                            com.auth.session.license.Messages.format(
                                    decodeString(-486925050 - -(char) -27779, 486925050 - (char) -31921, (int) k1),
                                    new Object[]{tf.displayName(), formatDate(expiry, k1)}));
                }
                if (graceDays > 0) {
                    Object criticalEdge = shiftDays(now, -graceDays);
                    if (!(Boolean) call(7230022660321089527L, k1, dateFilter(criticalEdge), Invoker.args(expiryEnd))) {
                        return null;
                    }
                    Object graceEnd = shiftDays(expiry, graceDays);
                    if (startsWithMarker(payload)) {
                        return createExpiry(tf, graceEnd);
                    }
                    if (flag) {
                        int daysLeft = Math.max(0, Math.min(3, graceDays - 3));
                        if (!(Boolean) call(7230022660321089527L, k1, checker,
                                Invoker.args(shiftDays(expiryEnd, daysLeft)))) {
                            return createInfo(com.auth.session.license.Messages.format(
                                    decodeString(-486925050 - -(char) -27780, -486925050 - -(char) -25919, (int) k1),
                                    new Object[]{tf.displayName(), formatDate(graceEnd, k1)}));
                        }
                        return null;
                    }
                    return createInfo(com.auth.session.license.Messages.format(
                            decodeString(-486925050 - -(char) -27781, 486925050 - 25677, (int) k1),
                            new Object[]{tf.displayName(), formatDate(expiry, k1), formatDate(graceEnd, k1)}));
                }
                return null;
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    // Resolves a method from the reflection table and invokes it, unwrapping the target exception.
    private static Object call(long id, long key, Object target, Object[] arguments) throws Throwable {
        Method method = Invoker.find(id, key);
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static Object formatDate(Object date, long key) throws Throwable {
        Function formatter = (Function) call(7231083796637686992L, key, null,
                Invoker.args(null, new Class[]{Function.class}, DateTextHandler.HANDLER));
        return call(7230591849936296925L, key, formatter, Invoker.args(date));
    }

    private static boolean miss(Object v, @NotNull Object template) {
        long key = 123921941604408L;
        try {
            Object eDate = parseDate(v);
            if (eDate == null) {
                return false;
            }
            Predicate checker = dateFilter(template);
            return (Boolean) call(2882377769914522529L, key, checker, Invoker.args(shiftDays(eDate, 1)));
        } catch (Throwable t) {
            return false;
        }
    }

    private static Object parseDate(Object eDate) throws Throwable {
        long key = 72437758789838L;
        if (eDate == null) {
            return null;
        }
        DateFormat df = (DateFormat) call(-8577693473925811689L, key, null, Invoker.noArgs());
        return df.parse(String.valueOf(eDate));
    }

    private static NotificationData createNotification(NotificationLevel type, int rem, @NlsContexts.NotificationContent String msg) {
        return new LevelNotification(type, rem, msg);
    }

    private static NotificationData createInfo(@NlsContexts.NotificationContent String info) {
        return new MessageNotification(info);
    }

    private static NotificationData createCountdown(ExpiryQuery symbol, int days) {
        return new CountdownNotification(symbol, days);
    }

    private static NotificationData createExpiry(ExpiryQuery symbol, Object date) {
        return new ExpiryNotification(symbol, date);
    }

    // Builds a proxy predicate that compares the given date with the tested one.
    private static Predicate dateFilter(Object base) {
        try {
            long key = 48744242282258L;
            Object[] proxyArgs = Invoker.args(null, new Class[]{Predicate.class}, (InvocationHandler) (proxy, invoked, arguments) -> {
                long q1 = 17823306027686L;
                Method compareTo = Date.class
                        .getMethod(decodeString(808177620 + (char) -2446, -808177620 + -(char) -5511, (int) q1), Date.class);
                return call(1340601912001822166L, q1, compareTo, Invoker.args(base, new Object[]{arguments[0]}));
            });
            return (Predicate) call(-61409349694158932L, key, null, proxyArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static boolean startsWithMarker(byte[] payload) throws Throwable {
        long g1 = 93818062658958L;
        return String.valueOf(PayloadReader.extract(payload,
                        PayloadKey.of(decodeString(1202960460 - 12012, -1202960460 - 6737, (int) g1))))
                .startsWith(decodeString(1202960460 - 11997, 1202960460 - 14220, (int) g1));
    }

    private static Object shiftDays(Object eDate, int days) {
        try {
            long d1 = 120036620596745L;
            GregorianCalendar gc = new GregorianCalendar();
            call(8517077180021763656L, d1, gc, Invoker.args((Date) Date.class.cast(eDate)));
            call(8517819201052960862L, d1, gc, Invoker.args(5, days));
            return (Date) call(8517730734282981362L, d1, gc, Invoker.noArgs());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static int daysBetween(Object first, Object second) {
        try {
            long d1 = 59353898426700L;
            ChronoUnit cu = ChronoUnit.DAYS;
            Date firstDate = (Date) Date.class.cast(first);
            Instant firstInstant = (Instant) call(2409624885710233385L, d1, firstDate, Invoker.noArgs());
            Date secondDate = (Date) Date.class.cast(second);
            Instant secondInstant = (Instant) call(2409624885710233385L, d1, secondDate, Invoker.noArgs());
            return (int) cu.between(firstInstant, secondInstant);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table in two blocks.
    static {
        long c1 = 35817744914414L;
        String[] t9 = new String[31];
        int i1 = 0;
        String t5 = "";
        int t6 = "".length();
        char t7 = '\u000b';
        int t8 = -1;
        int t16 = 41;
        boolean secondBlock = false;
        while (t6 > 0) {
            t8++;
            char[] t14 = t5.substring(t8, t8 + t7).toCharArray();
            for (int t13 = 0; t13 < t14.length; t13++) {
                int t26 = switch (t13 % 7) {
                    case 0 -> 26;
                    case 1 -> 105;
                    case 2 -> 84;
                    case 3 -> 31;
                    case 4 -> 8;
                    case 5 -> 33;
                    default -> 61;
                };
                t14[t13] = (char) (t14[t13] ^ (t16 ^ t26));
            }
            t9[i1++] = new String(t14).intern();
            t8 += t7;
            if (t8 < t6) {
                t7 = t5.charAt(t8);
                continue;
            }
            if (secondBlock) {
                break;
            }
            t5 = "";
            t6 = "".length();
            t7 = '\u000b';
            t8 = -1;
            t16 = 10;
            secondBlock = true;
        }
        encodedStrings = t9;
        decodedStrings = new String[31];
        DEFAULT_TAG = decodeString(-2012642551, -2012637061, (int) c1);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffd4f9) & 0xffff;
        if (encodedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] ch = encodedStrings[slot].toCharArray();
            int i;
            switch (ch[0] & 0xff) {
                case 0: i = 12; break;     case 1: i = 243; break;     case 2: i = 198; break;     case 3: i = 51; break;
                case 4: i = 109; break;     case 5: i = 222; break;     case 6: i = 99; break;     case 7: i = 78; break;
                case 8: i = 176; break;     case 9: i = 200; break;     case 10: i = 163; break;     case 11: i = 143; break;
                case 12: i = 91; break;     case 13: i = 114; break;     case 14: i = 179; break;     case 15: i = 134; break;
                case 16: i = 101; break;     case 17: i = 142; break;     case 18: i = 193; break;     case 19: i = 107; break;
                case 20: i = 160; break;     case 21: i = 131; break;     case 22: i = 161; break;     case 23: i = 105; break;
                case 24: i = 185; break;     case 25: i = 238; break;     case 26: i = 234; break;     case 27: i = 184; break;
                case 28: i = 233; break;     case 29: i = 132; break;     case 30: i = 1; break;     case 31: i = 154; break;
                case 32: i = 103; break;     case 33: i = 20; break;     case 34: i = 180; break;     case 35: i = 42; break;
                case 36: i = 58; break;     case 37: i = 29; break;     case 38: i = 249; break;     case 39: i = 220; break;
                case 40: i = 27; break;     case 41: i = 150; break;     case 42: i = 129; break;     case 43: i = 187; break;
                case 44: i = 157; break;     case 45: i = 13; break;     case 46: i = 209; break;     case 47: i = 7; break;
                case 48: i = 88; break;     case 49: i = 2; break;     case 50: i = 110; break;     case 51: i = 246; break;
                case 52: i = 5; break;     case 53: i = 170; break;     case 54: i = 57; break;     case 55: i = 197; break;
                case 56: i = 206; break;     case 57: i = 15; break;     case 58: i = 202; break;     case 59: i = 245; break;
                case 60: i = 145; break;     case 61: i = 25; break;     case 62: i = 167; break;     case 63: i = 205; break;
                case 64: i = 156; break;     case 65: i = 166; break;     case 66: i = 141; break;     case 67: i = 215; break;
                case 68: i = 64; break;     case 69: i = 75; break;     case 70: i = 87; break;     case 71: i = 182; break;
                case 72: i = 219; break;     case 73: i = 84; break;     case 74: i = 68; break;     case 75: i = 124; break;
                case 76: i = 171; break;     case 77: i = 106; break;     case 78: i = 169; break;     case 79: i = 188; break;
                case 80: i = 208; break;     case 81: i = 140; break;     case 82: i = 38; break;     case 83: i = 40; break;
                case 84: i = 155; break;     case 85: i = 148; break;     case 86: i = 119; break;     case 87: i = 253; break;
                case 88: i = 244; break;     case 89: i = 252; break;     case 90: i = 250; break;     case 91: i = 14; break;
                case 92: i = 164; break;     case 93: i = 56; break;     case 94: i = 19; break;     case 95: i = 115; break;
                case 96: i = 73; break;     case 97: i = 97; break;     case 98: i = 22; break;     case 99: i = 23; break;
                case 100: i = 66; break;     case 101: i = 192; break;     case 102: i = 242; break;     case 103: i = 196; break;
                case 104: i = 62; break;     case 105: i = 247; break;     case 106: i = 76; break;     case 107: i = 239; break;
                case 108: i = 83; break;     case 109: i = 230; break;     case 110: i = 144; break;     case 111: i = 71; break;
                case 112: i = 59; break;     case 113: i = 248; break;     case 114: i = 133; break;     case 115: i = 223; break;
                case 116: i = 80; break;     case 117: i = 212; break;     case 118: i = 44; break;     case 119: i = 108; break;
                case 120: i = 139; break;     case 121: i = 190; break;     case 122: i = 125; break;     case 123: i = 60; break;
                case 124: i = 90; break;     case 125: i = 32; break;     case 126: i = 236; break;     case 127: i = 235; break;
                case 128: i = 116; break;     case 129: i = 98; break;     case 130: i = 221; break;     case 131: i = 137; break;
                case 132: i = 95; break;     case 133: i = 85; break;     case 134: i = 229; break;     case 135: i = 199; break;
                case 136: i = 102; break;     case 137: i = 255; break;     case 138: i = 146; break;     case 139: i = 30; break;
                case 140: i = 128; break;     case 141: i = 211; break;     case 142: i = 104; break;     case 143: i = 217; break;
                case 144: i = 53; break;     case 145: i = 0; break;     case 146: i = 55; break;     case 147: i = 81; break;
                case 148: i = 237; break;     case 149: i = 174; break;     case 150: i = 254; break;     case 151: i = 226; break;
                case 152: i = 210; break;     case 153: i = 136; break;     case 154: i = 4; break;     case 155: i = 135; break;
                case 156: i = 138; break;     case 157: i = 228; break;     case 158: i = 8; break;     case 159: i = 61; break;
                case 160: i = 203; break;     case 161: i = 218; break;     case 162: i = 240; break;     case 163: i = 191; break;
                case 164: i = 94; break;     case 165: i = 159; break;     case 166: i = 158; break;     case 167: i = 147; break;
                case 168: i = 111; break;     case 169: i = 89; break;     case 170: i = 65; break;     case 171: i = 21; break;
                case 172: i = 24; break;     case 173: i = 225; break;     case 174: i = 47; break;     case 175: i = 231; break;
                case 176: i = 127; break;     case 177: i = 130; break;     case 178: i = 183; break;     case 179: i = 177; break;
                case 180: i = 93; break;     case 181: i = 207; break;     case 182: i = 120; break;    case 183: i = 113; break;
                case 184: i = 92; break;     case 185: i = 74; break;     case 186: i = 232; break;     case 187: i = 36; break;
                case 188: i = 181; break;     case 189: i = 112; break;     case 190: i = 162; break;     case 191: i = 45; break;
                case 192: i = 28; break;     case 193: i = 195; break;     case 194: i = 118; break;     case 195: i = 17; break;
                case 196: i = 35; break;     case 197: i = 96; break;     case 198: i = 189; break;     case 199: i = 213; break;
                case 200: i = 77; break;     case 201: i = 9; break;     case 202: i = 31; break;     case 203: i = 63; break;
                case 204: i = 72; break;     case 205: i = 34; break;     case 206: i = 50; break;     case 207: i = 48; break;
                case 208: i = 201; break;     case 209: i = 33; break;     case 210: i = 168; break;     case 211: i = 52; break;
                case 212: i = 16; break;     case 213: i = 6; break;     case 214: i = 126; break;     case 215: i = 79; break;
                case 216: i = 10; break;     case 217: i = 194; break;     case 218: i = 216; break;     case 219: i = 46; break;
                case 220: i = 173; break;     case 221: i = 214; break;     case 222: i = 3; break;     case 223: i = 67; break;
                case 224: i = 227; break;     case 225: i = 26; break;     case 226: i = 152; break;     case 227: i = 251; break;
                case 228: i = 54; break;     case 229: i = 11; break;     case 230: i = 241; break;     case 231: i = 123; break;
                case 232: i = 82; break;     case 233: i = 153; break;     case 234: i = 41; break;     case 235: i = 224; break;
                case 236: i = 122; break;     case 237: i = 39; break;     case 238: i = 151; break;     case 239: i = 178; break;
                case 240: i = 175; break;     case 241: i = 172; break;     case 242: i = 70; break;     case 243: i = 204; break;
                case 244: i = 49; break;     case 245: i = 186; break;     case 246: i = 149; break;     case 247: i = 86; break;
                case 248: i = 43; break;     case 249: i = 121; break;     case 250: i = 117; break;     case 251: i = 165; break;
                case 252: i = 37; break;     case 253: i = 69; break;     case 254: i = 100; break;     default: i = 18; break;
            }
            int mixed = seed ^ key;
            int a1 = (mixed & 0xff) - i; if (a1 < 0) a1 += 256;
            int a2 = ((mixed & 0xffff) >>> 8) - i; if (a2 < 0) a2 += 256;
            for (int m = 0; m < ch.length; m++) {
                if (m % 2 == 0) {
                    ch[m] ^= a1;
                    a1 = ((a1 << 5) | (a1 >>> 3)) & 0xFF;
                    a1 ^= ch[m] & 0xFF;
                } else {
                    ch[m] ^= a2;
                    a2 = ((a2 << 5) | (a2 >>> 3)) & 0xFF;
                    a2 ^= ch[m] & 0xFF;
                }
            }
            decodedStrings[slot] = new String(ch).intern();
        }
        return decodedStrings[slot];
    }

}
