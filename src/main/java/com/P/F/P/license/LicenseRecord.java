package com.P.F.P.license;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

import com.app.common.model.BaseLicense;

/** A checked licence key: the licence the licensing task takes, as the licensing dialogs describe it. */
public class LicenseRecord extends BaseLicense implements ExtendedItem, com.plugin.remote.account.Asset,
        com.plugin.shared.assets.Asset, com.plugin.common.report.CrashReport {
    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    @NotNull
    private final String key;
    @NotNull
    private final String productId;
    @NotNull
    private final Date endDate;
    @NotNull
    private final Date startDate;
    private final LicenseChecker2 engine;

    // Decrypts the encoded string table used by decodeString
    static {
        String[] decoded = new String[14];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 26;
        boolean lastBlob = false;
        while (blobLength > 0) {
            String chunk = blob.substring(++position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 93;
                        break;
                    case 1:
                        mask = 119;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 93;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 2;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = ""
                    .length();
            chunkLength = '\u0015';
            position = -1;
            key = 57;
            lastBlob = true;
        }
        encodedStrings = decoded;
        decodedCache = new String[14];
    }

    public LicenseRecord(@NotNull String key, @NotNull String productId, @NotNull Date startDate, Date endDate) throws LicenseException {
        super();
        long lookupKey = 87165553645047L;
        long checkKey = lookupKey ^ 0x6ed80f566113L;
        if (key == null) fail(0);
        if (productId == null) fail(1);
        if (startDate == null) fail(2);
        try {
            this.key = key;
            this.productId = productId;
            this.startDate = startDate;
            this.endDate = endDate;
            Random random = new Random(System.nanoTime());
            boolean b = random.nextBoolean();
            // Exactly one of the two proxy checks runs, picked at random
            if (b) {
                Function function = (Function) Function.class.cast(
                        Proxy.newProxyInstance(null, new Class[]{Function.class}, ProbeHandler.INSTANCE));
                if (Boolean.TRUE.equals(new LicenseChecker2(function.apply(key)).validate(new ValidityQuery())))
                    throw new LicenseException("");
            }
            LicenseChecker2 checker = new LicenseChecker2(key);
            Object info = checker.validate(new ValidityQuery());
            if (info != Boolean.TRUE)
                throw new LicenseException("");
            info = checker.validate(new DataQuery());
            char startsWith = LicenseFormat.typeCode(LicenseFormat.decode(String.valueOf(info)));

            if ("".charAt(0) != startsWith) {
                if ("".charAt(0) != startsWith || !Boolean.TRUE.equals(checker.validate(new StatusQuery())))
                    throw new LicenseException("");
                String s = String.valueOf(checker.validate(new TokenQuery()));
                if (!s.startsWith(decodeString(807653340 - (char) -28712, 807653340 - 25385, (int) lookupKey)))
                    throw new LicenseException("");
                int split = s.indexOf(':', decodeString(807653340 - (char) -28713, 807653340 - 28860, (int) lookupKey).length());
                if (split <= decodeString(807653340 - (char) -28713, 807653340 - 28860, (int) lookupKey).length())
                    throw new LicenseException("");

                Method codecFactory = MethodLookup.resolve(-7658312473178470786L, lookupKey);
                Object codec;
                try {
                    codec = codecFactory.invoke(null, MethodLookup.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Method transform = MethodLookup.resolve(-7651994966202447932L, lookupKey);
                byte[] payload;
                try {
                    payload = (byte[]) transform.invoke(codec, MethodLookup.args(s.substring(
                            decodeString(807653340 - (char) -28713, 807653340 - 28860, (int) lookupKey).length(), split)
                            .getBytes(StandardCharsets.UTF_8)));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Method verify = MethodLookup.resolve(-7658137750066574500L, lookupKey);
                boolean verified;
                try {
                    verified = (Boolean) verify.invoke(null, MethodLookup.args(checkKey, new LicensePayload(this, payload),
                            LicenseKeys.verificationKey().getBytes(StandardCharsets.UTF_8)));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!verified)
                    throw new LicenseException("");
            }

            if (!b) {
                Function function = (Function) Function.class.cast(
                        Proxy.newProxyInstance(null, new Class[]{Function.class}, ProbeHandler.INSTANCE));
                if (Boolean.TRUE.equals(new LicenseChecker2(function.apply(key)).validate(new ValidityQuery())))
                    throw new LicenseException("");
            }
            engine = checker;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    @Override
    public String getKey() {
        String key = this.key;
        if (key == null) {
            fail(3);
        }
        return key;
    }

    @NotNull
    @Override
    public LicenseChecker2 getEngine() {
        LicenseChecker2 engine = this.engine;
        if (engine == null) {
            fail(4);
        }
        return engine;
    }

    @NotNull
    @Override
    public String getProductId() {
        String productId = this.productId;
        if (productId == null) {
            fail(5);
        }
        return productId;
    }

    @NotNull
    @Override
    public Date getStartDate() {
        Date startDate = this.startDate;
        if (startDate == null) {
            fail(6);
        }
        return startDate;
    }

    @Override
    public boolean isValid() {
        return checkValidity(true);
    }

    @Override
    public boolean checkValidity(boolean strict) {
        return !Boolean.TRUE.equals(engine.validate(new LicenseQuery(getProductId(), startDate, endDate, strict)));
    }

    @Override
    public Date getRemoteDate() {
        return (Date) engine.validate(new DateQuery(getProductId()));
    }

    @Override
    public String getSummary() {
        return describe();
    }

    @Override
    public boolean isEnterprise() {
        return LicenseTypes.typeOf((String) (getEngine().validate(new DataQuery()))) == 'E';
    }

    @Override
    public boolean isTrial() {
        return Boolean.TRUE.equals(engine.validate(new TrialQuery()));
    }

    @Override
    public boolean isPro() {
        return LicenseTypes.typeOf((String) (getEngine().validate(new DataQuery()))) == 'P';
    }

    @Override
    public boolean isRevoked() {
        return false;
    }

    @Override
    public boolean isOrganization() {
        return LicenseTypes.typeOf((String) (getEngine().validate(new DataQuery()))) == 'O';
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public Date getExpiryDate() {
        Date d = LicenseFormat.parseDate(String.valueOf(engine.validate(new DataQuery())));
        return(d!=null?d:new Date());
    }

    @Override
    public boolean isExpired() {
        return !isValid();
    }

    @Override
    public boolean isAvailable() {
        return isValid();
    }

    @Override
    public boolean isFlagged() {
        return isAvailable();
    }

    @Override
    public boolean isStudent() {
        return false;
    }

    @Override
    public boolean isOpenSource() {
        return false;
    }

    @Override
    public Date getDate() {
        return getExpiryDate();
    }

    @Override
    public boolean isPrimary() {
        return false;
    }

    @Override
    public boolean isSecondary() {
        return false;
    }

    @Override
    public String getText() {
        return getSummary();
    }

    @Override
    public boolean hasDateNotice() {
        return isPrimary();
    }

    @Override
    public boolean hasAlternateDateNotice() {
        return isSecondary();
    }

    @Override
    public boolean hasStatusNotice() {
        return isFlagged();
    }

    @Override
    public String getLabel() {
        return getText();
    }

    // Reports a null argument (ids 0-2) or a null return value (ids 3-6)
    private static void fail(int id) {
        final long k6 = 51760576764048L;
        String message;
        switch (id) {
            case 3:
            case 4:
            case 5:
            case 6:
                message = decodeString(-1925942580 - -(char) -9580, 1925942580 - (char) -5536, (int) k6);
                break;
            default:
                message = decodeString(-1925942580 - -(char) -9579, -1925942580 - -(char) -15027, (int) k6);
        }
        Object[] objects;
        switch (id){
            case 3:
            case 4:
            case 5:
            case 6:
                objects =  new Object[2];
                break;
            default:
                objects = new Object[3];
                break;
        }
        switch (id){
            case 1:
                objects[0]=decodeString(-1925942580 - -(char) -9574, -1925942580 - -(char) -4526, (int) k6);
                break;
            case 2:
                objects[0]=decodeString(-1925942580 - -(char) -9575, -1925942580 - -(char) -8322, (int) k6);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                objects[0]=decodeString(-1925942580 - -(char) -9576, 1925942580 - (char) -14063, (int) k6);
                break;
            default:
                objects[0]=decodeString(-1925942580 - -(char) -9573, -1925942580 - -(char) -16096, (int) k6);
        }
        switch (id){
            case 3:
                objects[1]=decodeString(-1925942580 - -(char) -9570, -1925942580 - -(char) -4848, (int) k6);
                break;
            case 4:
                objects[1]=decodeString(-1925942580 - -(char) -9571, -1925942580 - -(char) -19955, (int) k6);
                break;
            case 5:
                objects[1]=decodeString(-1925942580 - -(char) -9572, -1925942580 - -(char) -22458, (int) k6);
                break;
            case 6:
                objects[1]=decodeString(-1925942580 - -(char) -9565, 1925942580 - (char) -6378, (int) k6);
                break;
            default:
                objects[1]=decodeString(-1925942580 - -(char) -9569, 1925942580 - (char) -9029, (int) k6);
                objects[2] = decodeString(-1925942580 - -(char) -9566, 1925942580 - (char) -26027, (int) k6);
                break;
        }
        switch (id){
            case 3:
            case 4:
            case 5:
            case 6:
                throw new IllegalStateException(String.format(message,objects));
            default:
                throw new IllegalArgumentException(String.format(message,objects));
        }
    }

    private static String decodeString(int str1, int str2, int poolId) {
        int index = (str1 ^ poolId ^ 0xffffd5f3) & 0xffff;
        if (encodedStrings[index] == null) return "";
        if (decodedCache[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int secret;
            switch (chars[0] & 0xff) {
                case 0: secret = 104; break;
                case 1: secret = 137; break;
                case 2: secret = 59; break;
                case 3: secret = 239; break;
                case 4: secret = 64; break;
                case 5: secret = 56; break;
                case 6: secret = 58; break;
                case 7: secret = 193; break;
                case 8: secret = 106; break;
                case 9: secret = 167; break;
                case 10: secret = 159; break;
                case 11: secret = 2; break;
                case 12: secret = 21; break;
                case 13: secret = 84; break;
                case 14: secret = 99; break;
                case 15: secret = 102; break;
                case 16: secret = 128; break;
                case 17: secret = 103; break;
                case 18: secret = 96; break;
                case 19: secret = 93; break;
                case 20: secret = 116; break;
                case 21: secret = 152; break;
                case 22: secret = 22; break;
                case 23: secret = 170; break;
                case 24: secret = 200; break;
                case 25: secret = 136; break;
                case 26: secret = 214; break;
                case 27: secret = 97; break;
                case 28: secret = 29; break;
                case 29: secret = 219; break;
                case 30: secret = 9; break;
                case 31: secret = 185; break;
                case 32: secret = 203; break;
                case 33: secret = 130; break;
                case 34: secret = 250; break;
                case 35: secret = 44; break;
                case 36: secret = 251; break;
                case 37: secret = 124; break;
                case 38: secret = 77; break;
                case 39: secret = 17; break;
                case 40: secret = 118; break;
                case 41: secret = 176; break;
                case 42: secret = 155; break;
                case 43: secret = 46; break;
                case 44: secret = 12; break;
                case 45: secret = 61; break;
                case 46: secret = 126; break;
                case 47: secret = 66; break;
                case 48: secret = 95; break;
                case 49: secret = 24; break;
                case 50: secret = 145; break;
                case 51: secret = 211; break;
                case 52: secret = 199; break;
                case 53: secret = 138; break;
                case 54: secret = 143; break;
                case 55: secret = 234; break;
                case 56: secret = 34; break;
                case 57: secret = 156; break;
                case 58: secret = 41; break;
                case 59: secret = 98; break;
                case 60: secret = 74; break;
                case 61: secret = 228; break;
                case 62: secret = 129; break;
                case 63: secret = 6; break;
                case 64: secret = 19; break;
                case 65: secret = 18; break;
                case 66: secret = 172; break;
                case 67: secret = 253; break;
                case 68: secret = 204; break;
                case 69: secret = 151; break;
                case 70: secret = 51; break;
                case 71: secret = 20; break;
                case 72: secret = 37; break;
                case 73: secret = 191; break;
                case 74: secret = 190; break;
                case 75: secret = 139; break;
                case 76: secret = 249; break;
                case 77: secret = 202; break;
                case 78: secret = 174; break;
                case 79: secret = 68; break;
                case 80: secret = 114; break;
                case 81: secret = 16; break;
                case 82: secret = 109; break;
                case 83: secret = 168; break;
                case 84: secret = 75; break;
                case 85: secret = 158; break;
                case 86: secret = 65; break;
                case 87: secret = 197; break;
                case 88: secret = 157; break;
                case 89: secret = 78; break;
                case 90: secret = 248; break;
                case 91: secret = 122; break;
                case 92: secret = 81; break;
                case 93: secret = 144; break;
                case 94: secret = 196; break;
                case 95: secret = 101; break;
                case 96: secret = 237; break;
                case 97: secret = 107; break;
                case 98: secret = 181; break;
                case 99: secret = 52; break;
                case 100: secret = 142; break;
                case 101: secret = 11; break;
                case 102: secret = 10; break;
                case 103: secret = 48; break;
                case 104: secret = 221; break;
                case 105: secret = 177; break;
                case 106: secret = 60; break;
                case 107: secret = 47; break;
                case 108: secret = 36; break;
                case 109: secret = 83; break;
                case 110: secret = 26; break;
                case 111: secret = 119; break;
                case 112: secret = 88; break;
                case 113: secret = 247; break;
                case 114: secret = 25; break;
                case 115: secret = 147; break;
                case 116: secret = 14; break;
                case 117: secret = 115; break;
                case 118: secret = 53; break;
                case 119: secret = 92; break;
                case 120: secret = 229; break;
                case 121: secret = 224; break;
                case 122: secret = 161; break;
                case 123: secret = 63; break;
                case 124: secret = 86; break;
                case 125: secret = 123; break;
                case 126: secret = 71; break;
                case 127: secret = 110; break;
                case 128: secret = 23; break;
                case 129: secret = 154; break;
                case 130: secret = 212; break;
                case 131: secret = 5; break;
                case 132: secret = 39; break;
                case 133: secret = 218; break;
                case 134: secret = 183; break;
                case 135: secret = 245; break;
                case 136: secret = 175; break;
                case 137: secret = 210; break;
                case 138: secret = 33; break;
                case 139: secret = 160; break;
                case 140: secret = 38; break;
                case 141: secret = 4; break;
                case 142: secret = 3; break;
                case 143: secret = 238; break;
                case 144: secret = 201; break;
                case 145: secret = 62; break;
                case 146: secret = 55; break;
                case 147: secret = 194; break;
                case 148: secret = 31; break;
                case 149: secret = 89; break;
                case 150: secret = 32; break;
                case 151: secret = 241; break;
                case 152: secret = 192; break;
                case 153: secret = 141; break;
                case 154: secret = 254; break;
                case 155: secret = 240; break;
                case 156: secret = 69; break;
                case 157: secret = 148; break;
                case 158: secret = 184; break;
                case 159: secret = 182; break;
                case 160: secret = 15; break;
                case 161: secret = 213; break;
                case 162: secret = 225; break;
                case 163: secret = 222; break;
                case 164: secret = 215; break;
                case 165: secret = 0; break;
                case 166: secret = 206; break;
                case 167: secret = 35; break;
                case 168: secret = 13; break;
                case 169: secret = 235; break;
                case 170: secret = 105; break;
                case 171: secret = 57; break;
                case 172: secret = 72; break;
                case 173: secret = 87; break;
                case 174: secret = 150; break;
                case 175: secret = 242; break;
                case 176: secret = 255; break;
                case 177: secret = 1; break;
                case 178: secret = 73; break;
                case 179: secret = 49; break;
                case 180: secret = 220; break;
                case 181: secret = 163; break;
                case 182: secret = 50; break;
                case 183: secret = 207; break;
                case 184: secret = 230; break;
                case 185: secret = 223; break;
                case 186: secret = 232; break;
                case 187: secret = 121; break;
                case 188: secret = 111; break;
                case 189: secret = 30; break;
                case 190: secret = 134; break;
                case 191: secret = 180; break;
                case 192: secret = 40; break;
                case 193: secret = 187; break;
                case 194: secret = 45; break;
                case 195: secret = 8; break;
                case 196: secret = 112; break;
                case 197: secret = 131; break;
                case 198: secret = 246; break;
                case 199: secret = 27; break;
                case 200: secret = 113; break;
                case 201: secret = 90; break;
                case 202: secret = 166; break;
                case 203: secret = 43; break;
                case 204: secret = 169; break;
                case 205: secret = 189; break;
                case 206: secret = 179; break;
                case 207: secret = 188; break;
                case 208: secret = 80; break;
                case 209: secret = 135; break;
                case 210: secret = 252; break;
                case 211: secret = 108; break;
                case 212: secret = 198; break;
                case 213: secret = 100; break;
                case 214: secret = 205; break;
                case 215: secret = 231; break;
                case 216: secret = 117; break;
                case 217: secret = 120; break;
                case 218: secret = 91; break;
                case 219: secret = 162; break;
                case 220: secret = 227; break;
                case 221: secret = 233; break;
                case 222: secret = 208; break;
                case 223: secret = 226; break;
                case 224: secret = 217; break;
                case 225: secret = 243; break;
                case 226: secret = 244; break;
                case 227: secret = 42; break;
                case 228: secret = 146; break;
                case 229: secret = 7; break;
                case 230: secret = 127; break;
                case 231: secret = 28; break;
                case 232: secret = 76; break;
                case 233: secret = 79; break;
                case 234: secret = 82; break;
                case 235: secret = 85; break;
                case 236: secret = 209; break;
                case 237: secret = 165; break;
                case 238: secret = 195; break;
                case 239: secret = 125; break;
                case 240: secret = 173; break;
                case 241: secret = 94; break;
                case 242: secret = 164; break;
                case 243: secret = 132; break;
                case 244: secret = 236; break;
                case 245: secret = 178; break;
                case 246: secret = 54; break;
                case 247: secret = 216; break;
                case 248: secret = 70; break;
                case 249: secret = 171; break;
                case 250: secret = 67; break;
                case 251: secret = 133; break;
                case 252: secret = 153; break;
                case 253: secret = 140; break;
                case 254: secret = 149; break;
                default: secret = 186; break;
            }
            int mixed = str2 ^ poolId;
            int param = (mixed & 0xFF) - secret;if(param<0)param+=256;
            int param2 = ((mixed & 0xFFFF) >>> 8) - secret;if(param2<0)param2+=256;
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] ^= param;
                    param = ((param >>> 3) | (param<<5)) ^ chars[j];param&=0XFF;
                } else {
                    chars[j] ^= param2;
                    param2 = ((param2 >>> 3) | (param2<<5)) ^ chars[j];param2&=0XFF;
                }
            }
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
