package com.melrarel.consent;

import com.license.common.asset.Asset;
import com.plugin.init.AppState;
import com.auth.session.RemoteAsset;
import com.auth.session.AbstractPluginStartup;
import com.license.client.core.session.MethodResolver;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.F.F.u;
import com.jetbrains.F.F.z;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EndUserAgreementUpdater {
    // per-position masks used when unpacking the string table
    private static final int[] CHUNK_MASKS = {77, 108, 63, 120, 9, 41, 98};
    // substitution table selected by the first character of an encoded string
    private static final int[] SUBSTITUTION = {
            240, 76, 114, 92, 35, 196, 77, 85, 122, 57,
            52, 105, 19, 177, 190, 4, 20, 123, 197, 181,
            140, 217, 149, 126, 152, 245, 103, 188, 74, 139,
            23, 225, 202, 69, 253, 82, 247, 94, 191, 88,
            17, 201, 101, 87, 209, 164, 5, 154, 231, 166,
            170, 137, 83, 0, 221, 153, 244, 142, 61, 128,
            219, 238, 243, 31, 150, 203, 246, 78, 86, 29,
            133, 96, 118, 223, 156, 98, 134, 25, 159, 110,
            232, 95, 116, 165, 75, 167, 10, 145, 79, 124,
            90, 38, 109, 66, 176, 26, 160, 195, 2, 162,
            146, 40, 21, 251, 172, 214, 113, 119, 254, 220,
            175, 184, 215, 205, 48, 171, 12, 228, 37, 224,
            112, 43, 22, 18, 107, 169, 143, 131, 14, 235,
            1, 6, 36, 211, 63, 64, 207, 80, 178, 182,
            234, 16, 204, 11, 141, 104, 62, 51, 27, 32,
            241, 28, 194, 58, 111, 135, 189, 39, 255, 198,
            213, 222, 229, 127, 125, 185, 65, 7, 33, 30,
            174, 24, 237, 72, 99, 60, 55, 129, 132, 91,
            226, 53, 73, 242, 138, 210, 59, 15, 180, 13,
            212, 252, 49, 54, 155, 121, 179, 46, 216, 230,
            227, 136, 236, 81, 67, 9, 183, 130, 89, 41,
            71, 208, 158, 8, 187, 102, 70, 45, 115, 250,
            3, 168, 106, 50, 218, 157, 108, 117, 163, 47,
            148, 248, 233, 147, 97, 144, 44, 193, 34, 186,
            192, 68, 206, 151, 84, 42, 161, 173, 100, 120,
            200, 93, 239, 56, 199, 249
    };
    private static final Logger log;
    @NotNull
    private final String productCode;
    @NotNull
    private final String agreementId;
    private final long buildDate;
    private final boolean eap;
    private static final String[] stringTable;
    private static final String[] stringCache;

    public EndUserAgreementUpdater(char keyHigh, short keyMiddle, int keyLow, @NotNull String productCode, @NotNull String agreementId) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        String flag = RuntimeFlag.value();
        if (productCode == null) {
            failWithMessage(0);
        }
        if (agreementId == null) {
            failWithMessage(1);
        }
        this.productCode = productCode;
        this.agreementId = agreementId;
        ApplicationInfoEx info = ApplicationInfoImpl.getShadowInstance();
        try {
            this.buildDate = Long.parseLong(new SimpleDateFormat(getSfv(-1325641980 - 22838, 1325641980 + 23982, (int) key), Locale.US).format(info.getMajorReleaseBuildDate().getTime()));
            this.eap = info.isEAP();
            if (flag != null) {
                AppState.setInitFlags(new int[3]);
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
    }

    @NotNull
    private Version findAcceptedVersion() {
        Version acceptedVersion = EndUserAgreement.getAcceptedVersion(this.agreementId);
        if (acceptedVersion == null) {
            failWithMessage(2);
        }
        return acceptedVersion;
    }

    public void updateAgreement(long key) {
        long fetchKey = key ^ 0x3e2071e13ed4L;
        String flag = RuntimeFlag.value();
        Version accepted = findAcceptedVersion();
        if (flag == null) {
            if (!accepted.isUnknown()) {
                log.info(getSfv(1473357870 - 30193, 1473357870 - (char) -28755, (int) key) + this.agreementId
                        + getSfv(1473357870 - 30192, 1473357870 - 28351, (int) key));
            } else {
                return;
            }
        }
        try {
            String entryId = null;
            String clientId = null;
            AppState appState = AppState.current();
            Asset asset = appState.getFacade().getAsset();
            if (flag == null ? appState instanceof AbstractPluginStartup : true) {
                clientId = ((AbstractPluginStartup) appState).getContext().getPlugins().getId();
            }
            if (flag == null ? asset instanceof RemoteAsset : true) {
                RemoteAsset remoteAsset = (RemoteAsset) asset;
                if (flag != null) {
                    entryId = clientId;
                } else {
                    if (clientId == null) {
                        clientId = remoteAsset.getVersionCode();
                    }
                    entryId = remoteAsset.getEntryId();
                }
            }
            try {
                fetchAgreement(fetchKey, accepted, entryId, clientId);
            } catch (Throwable e) {
                // a failed agreement update is ignored
            }
        } catch (Throwable e) {
            // a failed agreement update is ignored
        }
    }

    private void fetchAgreement(long key, @NotNull @Nullable Version accepted, @Nullable String entryId, @Nullable String clientId) throws IOException, z {
        try {
            long argKey = key ^ 0x7aa8702b6c9eL;
            int i = (int) (argKey >>> 48);
            int i2 = (int) (argKey << 16 >>> 48);
            int i3 = (int) (argKey << 32 >>> 32);
            String flag = RuntimeFlag.value();
            if (accepted == null) {
                failWithMessage(3);
            }
            String err = null;
            try {
                try {
                    ObtainAgreementResponse response = u.F(this.productCode, this.agreementId, (char) i, accepted.toString(), entryId, clientId, null, (short) i2, this.buildDate, this.eap, i3);
                    boolean handled = false;
                    if (flag == null) {
                        Object[] codeArgs = MethodResolver.noArgs();
                        Method codeGetter = MethodResolver.findMethod(-3657408168377571466L, key);
                        ResponseCode code;
                        try {
                            code = (ResponseCode) codeGetter.invoke(response, codeArgs);
                        } catch (InvocationTargetException e) {
                            throw sneakyThrow(e.getTargetException());
                        }
                        if (code == ResponseCode.OK) {
                            Object[] contentArgs = MethodResolver.noArgs();
                            Method contentGetter = MethodResolver.findMethod(-3657246932823089850L, key);
                            String content;
                            try {
                                content = (String) contentGetter.invoke(response, contentArgs);
                            } catch (InvocationTargetException e) {
                                throw sneakyThrow(e.getTargetException());
                            }
                            if (content != null && !content.isEmpty()) {
                                log.info(getSfv(640670160 + 13083, 640670160 + 17387, (int) key) + this.agreementId
                                        + getSfv(640670160 + 13084, 640670160 + (char) -26313, (int) key));
                                EndUserAgreement.updateContent(this.agreementId, content);
                            } else {
                                log.info(getSfv(640670160 + 13085, 640670160 + 29298, (int) key) + this.agreementId
                                        + getSfv(640670160 + 13086, -640670160 - 25844, (int) key));
                            }
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Object[] errorArgs = MethodResolver.noArgs();
                        Method errorGetter = MethodResolver.findMethod(-3657294832969129390L, key);
                        try {
                            err = (String) errorGetter.invoke(response, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw sneakyThrow(e.getTargetException());
                        }
                    }
                } catch (IOException | z e) {
                    err = e.getMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (err != null) {
                    log.info(getSfv(640670160 + 13073, -640670160 + -(char) -32090, (int) key) + this.agreementId
                            + getSfv(640670160 + 13074, -640670160 - 12062, (int) key) + err);
                }
                throw th;
            }
            if (err != null) {
                log.info(getSfv(640670160 + 13087, 640670160 + (char) -24561, (int) key) + this.agreementId
                        + getSfv(640670160 + 13072, -640670160 - 12326, (int) key) + err);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static void failWithMessage(int code) {
        long key = 100019716074109L;
        String flag = RuntimeFlag.value();
        String format;
        switch (code) {
            case 2:
                format = getSfv(1482270630 + (char) -15312, 1482270630 + (char) -23769, (int) key);
                break;
            default:
                format = getSfv(1482270630 + (char) -15311, -1482270630 + -(char) -25954, (int) key);
                break;
        }
        int len = code;
        if (flag == null) {
            switch (code) {
                case 2:
                    len = 2;
                    break;
                default:
                    len = 3;
                    break;
            }
        }
        try {
            Object[] args = new Object[len];
            if (flag == null) {
                switch (code) {
                    case 1:
                        args[0] = getSfv(1482270630 + (char) -15314, 1482270630 + 22754, (int) key);
                        break;
                    case 2:
                        args[0] = getSfv(1482270630 + (char) -15323, 1482270630 + 27542, (int) key);
                        break;
                    case 3:
                        args[0] = getSfv(1482270630 + (char) -15324, 1482270630 + 29696, (int) key);
                        break;
                    default:
                        args[0] = getSfv(1482270630 + (char) -15313, -1482270630 + -(char) -24634, (int) key);
                        break;
                }
            }
            switch (code) {
                case 2:
                    args[1] = getSfv(1482270630 + (char) -15326, 1482270630 + (char) -14199, (int) key);
                    break;
                default:
                    args[1] = getSfv(1482270630 + (char) -15325, 1482270630 + 29423, (int) key);
                    if (flag != null) {
                        args[1] = getSfv(1482270630 + (char) -15326, 1482270630 + (char) -14199, (int) key);
                    }
                    break;
            }
            switch (code) {
                case 2:
                    if (flag != null) {
                        args[2] = getSfv(1482270630 + (char) -15320, 1482270630 + 23075, (int) key);
                    }
                    break;
                case 3:
                    args[2] = getSfv(1482270630 + (char) -15320, 1482270630 + 23075, (int) key);
                    break;
                default:
                    args[2] = getSfv(1482270630 + (char) -15319, -1482270630 + -(char) -19475, (int) key);
                    if (flag != null) {
                        args[2] = getSfv(1482270630 + (char) -15320, 1482270630 + 23075, (int) key);
                    }
                    break;
            }
            String message = String.format(format, args);
            switch (code) {
                case 2:
                    throw new IllegalStateException(message);
                default:
                    throw new IllegalArgumentException(message);
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
    }

    private static <T extends Throwable> T passThrough(T th) {
        return th;
    }

    static {
        long key = 130462523938275L;
        String[] decoded = new String[22];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\b';
        int mask = 4;
        int index = -1;
        boolean lastTable = false;
        // each chunk is prefixed by its length; two packed tables follow each other
        while (packedLength > 0) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                chars[pos] = (char) (chars[pos] ^ (mask ^ CHUNK_MASKS[pos % 7]));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastTable) {
                break;
            }
            lastTable = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            mask = 40;
            index = -1;
        }
        stringTable = decoded;
        stringCache = new String[22];
        log = Logger.getInstance(getSfv(1402580070 + (char) -6168, -1402711140 - -(char) -12100, (int) key));
    }

    private static String getSfv(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffc1a6) & 0xffff;
        if (stringTable[slot] == null) {
            return "";
        }
        if (stringCache[slot] == null) {
            char[] chars = stringTable[slot].toCharArray();
            int shift = SUBSTITUTION[chars[0] & 0xff];
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
