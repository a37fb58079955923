package com.P.F.P.license;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.plugin.licensing.core.ProjectContext;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.licensing.core.LicenseState;
import com.plugin.licensing.core.TicketHolder;
import com.app.core.report.CrashReport;

public class StateTracker {
    // Per-segment XOR mask used while unpacking the string table
    private static final int[] SEGMENT_MASK = {2, 36, 1, 36, 115, 89, 3};

    // Maps the first character of an encoded entry to its key offset
    private static final int[] SUBSTITUTION = {
            50, 206, 165, 4, 63, 5, 215, 239, 29, 54, 17, 217, 83, 224, 249, 155,
            180, 177, 113, 231, 204, 81, 59, 33, 132, 202, 26, 243, 142, 111, 18, 168,
            102, 45, 254, 221, 230, 167, 163, 65, 172, 229, 48, 28, 198, 23, 182, 61,
            226, 232, 55, 3, 124, 200, 128, 156, 46, 133, 211, 108, 241, 253, 255, 139,
            91, 127, 157, 129, 179, 190, 138, 96, 51, 21, 161, 34, 141, 247, 98, 212,
            52, 53, 60, 233, 119, 76, 32, 31, 187, 110, 84, 0, 250, 112, 95, 86,
            41, 144, 130, 148, 201, 149, 192, 154, 228, 88, 82, 121, 213, 2, 10, 120,
            66, 69, 47, 103, 44, 13, 197, 14, 223, 222, 185, 22, 73, 220, 105, 193,
            235, 89, 183, 125, 57, 36, 77, 106, 126, 195, 27, 210, 25, 35, 246, 67,
            219, 205, 135, 68, 118, 6, 80, 114, 122, 11, 62, 87, 140, 131, 171, 136,
            134, 147, 152, 30, 236, 158, 100, 64, 72, 169, 146, 12, 75, 188, 194, 208,
            203, 245, 90, 237, 248, 92, 162, 242, 164, 74, 176, 42, 184, 104, 227, 189,
            101, 244, 117, 116, 38, 85, 174, 78, 225, 107, 216, 94, 8, 218, 234, 175,
            160, 9, 178, 7, 97, 16, 159, 71, 191, 19, 39, 115, 207, 251, 56, 137,
            214, 143, 170, 151, 40, 173, 240, 93, 24, 252, 1, 209, 49, 186, 70, 43,
            181, 79, 166, 145, 196, 20, 99, 153, 58, 123, 109, 150, 37, 199, 15, 238
    };

    private static final String[] data;
    private static final String[] cache;

    @NotNull
    private final ProjectContext session;
    @NotNull
    private final Collection<LicenseState<?>> states;
    @Nullable
    private volatile LicenseState<?> currentState;
    final AbstractPluginLoader loader;

    StateTracker(final AbstractPluginLoader loader, @NotNull final ProjectContext session) {
        long dispatchKey = 100986623913555L;
        this.loader = loader;
        this.session = session;
        List list;
        try {
            // The list is built through a reflectively resolved factory method
            Object[] arguments = MethodDispatch.pack(new LoaderLicenseState(loader, session), new RecordFactory(session, loader), new FloatingLicenseTicket(session, loader), new SessionLicenseState(session));
            Method method = MethodDispatch.lookup(7943065892181614575L, dispatchKey);
            try {
                list = (List) method.invoke(null, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
        this.states = list;
    }

    @NotNull
    public ProductInfo getRecord() {
        ProductInfo record = session.getProductInfo();
        return record;
    }
    
    @NotNull
    public String getName() {
        String fullName = getRecord().getName();
        return fullName;
    }
    
    @NotNull
    public String getKey() {
        String productLicenseKey = getRecord().getKey();
        return productLicenseKey;
    }
    
    @NotNull
    public Date getCreatedDate() {
        Date licenseCreatedDate = getSession().getCreatedDate();
        return licenseCreatedDate;
    }
    
    @NotNull
    public ProjectContext getSession() {
        ProjectContext session = this.session;
        return session;
    }
    
    @Nullable
    public CrashReport getActiveRecord() {
        LicenseState<?> state = this.getCurrentState();
        if (state == null) {
            return null;
        }
        return state.getReport();
    }
    
    @Nullable
    public LicenseState<?> getCurrentState() {
        return this.currentState;
    }
    
    public void setCurrentState(@Nullable final LicenseState<?> newState, final boolean refresh) {
        long stringKey = 138225738193636L;
        LicenseState<?> old = this.currentState;
        this.currentState = newState;
        if (refresh) {
            final boolean async = newState instanceof TicketHolder;
            if (async) {
                final CrashReport ticket = newState.getReport();
                try {
                    ((TicketHolder)newState).setTicket(ticket);
                }
                catch (ErrorInfo e) {
                    AbstractPluginLoader.log.error(decodeString(805687290 + 16512, 805687290 + 21840, (int) stringKey) + ((e.getMessage() != null) ? e.getMessage() : decodeString(805687290 + 16513, -805687290 + -(char) -23511, (int) stringKey)), e);
                    loader.getErrorReporter().showFailure(getRecord(), e);
                }
            }
        }
        if (old != newState) {
            final boolean async2 = old instanceof FloatingTicketBase;
            if (async2) {
                ((FloatingTicketBase)old).release();
            }
            else {
                final boolean async3 = old instanceof RecordFactory;
                if (async3) {
                    ((RecordFactory)old).setOwner(null);
                }
                else {
                    final boolean async4 = old instanceof LoaderLicenseState;
                    if (async4) {
                        ((LoaderLicenseState)old).setOwner(null);
                    }
                    else {
                        final boolean async5 = old instanceof SessionLicenseState;
                        if (async5) {
                            ((SessionLicenseState)old).setOwner(null);
                        }
                    }
                }
            }
        }
    }
    
    @NotNull
    public Collection<LicenseState<?>> getStates() {
        Collection<LicenseState<?>> states = this.states;
        return states;
    }
    
    public <T extends LicenseState<?>> T findState(final Class<T> type) {
        for (final LicenseState<?> state : this.getStates()) {
            if (type.isAssignableFrom(state.getClass())) {
                return type.cast(state);
            }
        }
        return null;
    }
    
    // Decodes an entry of the packed string table and caches the result
    private static String decodeString(final int runtimeKey, final int method1Key, final int method2Key) {
        final int combinedKey = (runtimeKey ^ method2Key ^ 0xa9f) & 0xFFFF;
        if (data[combinedKey] == null) return "";
        if (cache[combinedKey] == null) {
            final char[] salt = data[combinedKey].toCharArray();
            final int seed = SUBSTITUTION[salt[0] & 0xFF];
            final int f = method1Key ^ method2Key;
            int b1 = (f & 0xFF) - seed;
            if (b1 < 0) {
                b1 += 256;
            }
            int b2 = ((f & 0xFFFF) >>> 8) - seed;
            if (b2 < 0) {
                b2 += 256;
            }
            for (int i = 0; i < salt.length; ++i) {
                if (i % 2 == 0) {
                    salt[i] ^= (char)b1;
                    b1 = ((b1 >>> 3 | b1 << 5) ^ salt[i]) & 0xFF;
                }
                else {
                    salt[i] ^= (char)b2;
                    b2 = ((b2 >>> 3 | b2 << 5) ^ salt[i]) & 0xFF;
                }
            }
            cache[combinedKey] = new String(salt).intern();
        }
        return cache[combinedKey];
    }
    
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
    
    // Unpacks the two length-prefixed string blocks into the string table
    static {
        final String[] decoded = new String[14];
        int index = 0;
        String input = "";
        int length = "".length();
        char octaveByte = '\u0003';
        int pos = -1;
        int key = 38;
        boolean lastBlock = false;
        while (length > 0) {
            ++pos;
            final char[] chars = input.substring(pos, pos + octaveByte).toCharArray();
            int i = 0;
            do {
                chars[i] = (char) (chars[i] ^ (key ^ SEGMENT_MASK[i % 7]));
                ++i;
            } while (i < chars.length);
            decoded[index++] = new String(chars).intern();
            pos += octaveByte;
            if (pos < length) {
                octaveByte = input.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            input = "";
            length = "".length();
            octaveByte = '\n';
            pos = -1;
            key = 107;
            lastBlock = true;
        }
        data = decoded;
        cache = new String[14];
    }
}
