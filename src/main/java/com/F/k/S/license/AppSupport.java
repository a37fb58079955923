package com.F.k.S.license;

import com.auth.session.ActionLink2;
import com.auth.session.NotificationData;
import com.auth.session.NotificationLevel;
import com.auth.session.StringDecryptor;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class AppSupport {
    private static boolean testing;
    private static final String[] encodedStrings;
    private static final String[] stringCache;
    
    static {
        // Unpacks the encoded string table: the first block is masked with key 55, the second with key 32.
        final String[] decoded = new String[21];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u000b';
        int position = -1;
        setTesting(true);
        int key = 55;
        boolean secondBlock = false;
        while (packedLength > 0) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 83;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 80;
                        break;
                    case 4:
                        mask = 29;
                        break;
                    case 5:
                        mask = 117;
                        break;
                    default:
                        mask = 77;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            segmentLength = '\'';
            position = -1;
            key = 32;
            secondBlock = true;
        }
        encodedStrings = decoded;
        stringCache = new String[21];
    }
    
    public static void applyFocusTraversalKeys(final JTextArea area, final long passedKey) {
        final Object[] forwardArgs = StringDecryptor.packArgs(KeyStroke.getKeyStroke(decodeString(-1405463610 + -(char) -14227, 1405463610 + (char) -25516, (int) passedKey)));
        area.setFocusTraversalKeys(0, (Set) invokeResolved(null, forwardArgs, StringDecryptor.resolveMethod(-8049209969368841463L, passedKey)));
        final Object[] backwardArgs = StringDecryptor.packArgs(KeyStroke.getKeyStroke(decodeString(-1405463610 + -(char) -14226, 1405463610 + 24163, (int) passedKey)));
        area.setFocusTraversalKeys(1, (Set) invokeResolved(null, backwardArgs, StringDecryptor.resolveMethod(-8049209969368841463L, passedKey)));
    }
    
    public static void showNotification(@NlsContexts.NotificationTitle final String title, @NlsContexts.NotificationContent final String content, final long passedKey, final NotificationType type) {
        final long key = passedKey ^ 0x541A8E3AB333L;
        final boolean isTesting = isTesting();
        final NotificationData data = parseNotificationXml(key, title, content);
        if (isTesting && data == null) {
            postNotification(title, content, type, notification -> notification);
            return;
        }
        final NotificationLevel level = data.getLevel();
        final String dataTitle = data.getTitle();
        final String dataContent = data.getContent();
        final NotificationType dataType = (isTesting && level == null) ? type : level.toNotificationType();
        postNotification(dataTitle, dataContent, dataType, notification -> {
            final long methodKey = 100716053052727L;
            final boolean isNotTesting = isNotTesting();
            final Collection actions = data.getActions();
            final Iterator iterator = (Iterator) invokeResolved(actions, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-4825961303570281515L, methodKey));
            while (true) {
                final boolean hasNext = (Boolean) invokeResolved(iterator, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-4820913450204052868L, methodKey));
                if (!hasNext) {
                    break;
                }
                final ActionLink2 link = (ActionLink2) invokeResolved(iterator, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-4825783402667613105L, methodKey));
                final Notification withAction = notification.addAction(NotificationAction.createSimple(() -> link.getText(), () -> BrowserUtil.browse(link.getUrl())));
                if (isNotTesting) {
                    return withAction;
                }
            }
            return notification;
        });
    }
    
    private static NotificationData parseNotificationXml(final long key, @NlsContexts.NotificationTitle final String title, final String content) {
        final boolean isNotTesting = isNotTesting();
        try {
            @NlsSafe Element root = JDOMUtil.load(content);
            if (decodeString(-271183830 - 12019, -271183830 - 6564, (int)key).equals(root.getName())) {
                final Namespace namespace = root.getNamespace();
                final String messageText = root.getChildText(decodeString(-271183830 - 12020, 271183830 + 18403, (int)key), namespace);
                final String bodyText;
                if (isNotTesting) {
                    bodyText = messageText;
                }
                else {
                    if (messageText == null) {
                        return null;
                    }
                    bodyText = root.getChildText(decodeString(-271183830 - 12025, 271183830 + 10704, (int)key), namespace);
                }
                final String levelText = root.getChildText(decodeString(-271183830 - 12026, -271183830 - 30419, (int)key), namespace);
                final boolean isError = decodeString(-271183830 - 12023, -271183830 - 9517, (int)key).equals(levelText);
                NotificationLevel notificationLevel;
                if (isNotTesting) {
                    notificationLevel = null;
                }
                else if (isError) {
                    notificationLevel = NotificationLevel.ERR;
                }
                else if (decodeString(-271183830 - 12024, 271183830 + 4201, (int)key).equals(levelText)) {
                    notificationLevel = NotificationLevel.WARN;
                }
                else if (decodeString(-271183830 - 12013, -271183830 - 13365, (int)key).equals(levelText)) {
                    notificationLevel = NotificationLevel.INFO;
                }
                else {
                    notificationLevel = null;
                }
                final Element child = root.getChild(decodeString(-271183830 - 12014, -271183830 - 8638, (int)key), namespace);
                List buttons;
                collect: {
                    if (child != null) {
                        buttons = new ArrayList<>();
                        final List children = child.getChildren(decodeString(-271183830 - 12011, -271183830 - 14609, (int)key), namespace);
                        final Iterator it = (Iterator) invokeResolved(children, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-408190680746271905L, key));
                        do {
                            final boolean hasNext = (Boolean) invokeResolved(it, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-409917368405719765L, key));
                            if (!hasNext) {
                                break;
                            }
                            final Element element = (Element) invokeResolved(it, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-409725306706844904L, key));
                            final String childText = element.getChildText(decodeString(-271183830 - 12012, -271183830 + -(char) -30887, (int)key), namespace);
                            if (isNotTesting) {
                                break collect;
                            }
                            if (childText == null) {
                                continue;
                            }
                            final String childText2 = element.getChildText(decodeString(-271183830 - 12017, -271183830 - 12390, (int)key), namespace);
                            if (childText2 != null) {
                                invokeResolved(buttons, StringDecryptor.packArgs(new XmlActionLink(childText, childText2)), StringDecryptor.resolveMethod(-422710472272021874L, key));
                            }
                        } while (!isNotTesting);
                        if (!isNotTesting) {
                            break collect;
                        }
                    }
                    buttons = (List) invokeResolved(null, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(-422650045511669083L, key));
                }
                return new XmlNotificationData(notificationLevel, bodyText, title, messageText, buttons);
            }
        }
        catch (Throwable t) {}
        return null;
    }
    
    public static void postNotification(@NlsContexts.NotificationTitle final String title, @NlsContexts.NotificationContent final String content, final NotificationType type, final Function<? super Notification, ? extends Notification> func) {
        runWhenReady(application -> {
            final long key = 29422306535245L;
            final String extraText = decodeString(1780585950 - 22985, -1780585950 - -5953, (int)key);
            NotificationsConfiguration.getNotificationsConfiguration().register(decodeString(1780585950 - 22984, 1780585950 - 10361, (int)key), NotificationDisplayType.STICKY_BALLOON);
            final Object[] args = StringDecryptor.packArgs(new PluginNotification(decodeString(1780585950 - 22984, 1780585950 - 10361, (int)key), title, content, type, extraText));
            final Notification arg1 = (Notification) invokeResolved(func, args, StringDecryptor.resolveMethod(2844905583372261630L, key));
            Notifications.Bus.notify(arg1);
        });
    }
    
    public static void runOnAppReady(final Consumer<? super Credentials> consumer, final Runnable runnable) {
        runWhenReady(new CredentialsTask(consumer, runnable));
    }
    
    public static void runWhenReady(@NotNull final ApplicationTask task) {
        final boolean isTesting = isTesting();
        if (isTesting && task == null) {
            throwFormattedError(0);
        }
        SwingUtilities.invokeLater(() -> {
            final long key = 0x4815D083B120L ^ 0x5844E319258EL;
            final boolean isTesting2 = isTesting();
            final Application app = ApplicationManager.getApplication();
            if (!isTesting2 || app == null || !LoadingState.APP_READY.isOccurred()) {
                com.plugin.init.DelayedExecutor.runLater(app == null ? 3000L : 100L, key, () -> runWhenReady(task));
                if (isTesting2) {
                    return;
                }
            }
            if (app.isDisposed()) {
                task.onDisposed();
                if (isTesting2) {
                    return;
                }
            }
            task.run(app);
        });
    }
    
    public static void scheduleOnAppExecutor(final long passedKey, @NotNull final Runnable runnable) {
        final boolean isTesting = isTesting();
        if (runnable == null) {
            throwFormattedError(1);
        }
        if (!(LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null)) {
            final ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
            final Object[] args = StringDecryptor.packArgs((Runnable)(() -> scheduleOnAppExecutor(0xDCEF94A0C67L ^ 0x36DE19DF18A9L, runnable)), 3000L, TimeUnit.MILLISECONDS);
            invokeResolved(scheduler, args, StringDecryptor.resolveMethod(1512195751210935185L, passedKey));
            if (isTesting) {
                return;
            }
        }
        final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        invokeResolved(executor, StringDecryptor.packArgs(runnable), StringDecryptor.resolveMethod(1511069200079002442L, passedKey));
    }
    
    public static void runOnAppStarted(@NotNull final Runnable runnable, final char keyHigh, final short keyMiddle, final int keyLow) {
        final long key = ((long)keyHigh << 48 | ((long)keyMiddle << 48 >>> 16 | ((long)keyLow << 32 >>> 32))) ^ 0x6A15101946B2L;
        final boolean isTesting = isTesting();
        if (runnable == null) {
            throwFormattedError(2);
        }
        if (LoadingState.APP_READY.isOccurred()) {
            Application application = ApplicationManager.getApplication();
            if (!isTesting || application != null) {
                if (isTesting) {
                    application = ApplicationManager.getApplication();
                    if (application.isDisposed()) {
                        runnable.run();
                        return;
                    }
                }
                application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new AppStartedListener(runnable));
                return;
            }
        }
        com.plugin.init.DelayedExecutor.runLater(3000L, key, () -> {
            final long key2 = 0x45214DF24E9BL ^ 0x3F656E719C87L;
            runOnAppStarted(runnable, (char)(key2 >>> 48), (short)(key2 << 16 >>> 48), (int)(key2 << 32 >>> 32));
        });
    }
    
    public static boolean invokeOnEdtAndGet(final Runnable runnable, final long passedKey) {
        final com.jetbrains.F.F.FZ result = new com.jetbrains.F.F.FZ<>(Boolean.TRUE);
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            final long key = 85470408356283L;
            final boolean isNotTesting = isNotTesting();
            final Application app = ApplicationManager.getApplication();
            if (app != null && ModalityState.current().dominates(ModalityState.nonModal())) {
                invokeResolved(result, StringDecryptor.packArgs(Boolean.FALSE), StringDecryptor.resolveMethod(3601957065294237484L, key));
                if (!isNotTesting) {
                    return;
                }
            }
            runnable.run();
        });
        return (Boolean) invokeResolved(result, StringDecryptor.noArgs(), StringDecryptor.resolveMethod(4095932517131377094L, passedKey));
    }
    
    private static void throwFormattedError(final int n) {
        final long key = 110900003006475L;
        final boolean isTesting = isTesting();
        final String format = decodeString(-347597640 - -(char) -8551, -347597640 - -(char) -24202, (int)key);
        final Object[] array = new Object[3];
        array[0] = decodeString(-347597640 - -(char) -8554, -347597640 - -(char) -32054, (int)key);
        array[1] = decodeString(-347597640 - -(char) -8553, 347597640 - (char) -26952, (int)key);
        if (isTesting) {
            switch (n) {
                case 1:
                    array[2] = decodeString(-347597640 - -(char) -8555, 347597640 - (char) -11085, (int)key);
                    break;
                case 2:
                    array[2] = decodeString(-347597640 - -(char) -8558, -347597640 - -(char) -10129, (int)key);
                    break;
                default:
                    array[2] = decodeString(-347597640 - -(char) -8556, 347597640 - 30563, (int)key);
                    break;
            }
        }
        throw new IllegalArgumentException(String.format(format, array));
    }
    
    public static void setTesting(final boolean testing) {
        AppSupport.testing = testing;
    }
    
    public static boolean isTesting() {
        return AppSupport.testing;
    }
    
    public static boolean isNotTesting() {
        return !isTesting();
    }
    
    /** The flag as TrialActivator reads it: a trial's licence is applied while it is set. */
    public static boolean isActive() {
        return isTesting();
    }
    
    // Calls a reflectively resolved method and rethrows the exception raised by its target unchanged.
    private static Object invokeResolved(final Object target, final Object[] args, final Method method) {
        try {
            return method.invoke(target, args);
        }
        catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        }
        catch (IllegalAccessException e) {
            throw rethrow(e);
        }
    }
    
    private static String decodeString(final int first, final int second, final int key) {
        final int index = (first ^ key ^ 0x1B55) & 0xFFFF;
        if (encodedStrings[index] == null) {
            return "";
        }
        if (stringCache[index] == null) {
            final char[] chars = encodedStrings[index].toCharArray();
            final int seed = encodeBuiltIn(chars[0] & 0xFF);
            final int mixed = second ^ key;
            int evenKey = (mixed & 0xFF) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }
                else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }
    
    private static int encodeBuiltIn(final int c) {
        switch (c) {
            case 0: return 82;
            case 1: return 206;
            case 2: return 56;
            case 3: return 203;
            case 4: return 130;
            case 5: return 201;
            case 6: return 93;
            case 7: return 23;
            case 8: return 215;
            case 9: return 230;
            case 10: return 235;
            case 11: return 60;
            case 12: return 198;
            case 13: return 13;
            case 14: return 19;
            case 15: return 58;
            case 16: return 40;
            case 17: return 107;
            case 18: return 38;
            case 19: return 145;
            case 20: return 7;
            case 21: return 27;
            case 22: return 114;
            case 23: return 212;
            case 24: return 33;
            case 25: return 140;
            case 26: return 87;
            case 27: return 28;
            case 28: return 106;
            case 29: return 156;
            case 30: return 175;
            case 31: return 85;
            case 32: return 170;
            case 33: return 151;
            case 34: return 43;
            case 35: return 3;
            case 36: return 11;
            case 37: return 119;
            case 38: return 101;
            case 39: return 120;
            case 40: return 227;
            case 41: return 161;
            case 42: return 219;
            case 43: return 138;
            case 44: return 129;
            case 45: return 54;
            case 46: return 57;
            case 47: return 79;
            case 48: return 153;
            case 49: return 200;
            case 50: return 51;
            case 51: return 135;
            case 52: return 52;
            case 53: return 124;
            case 54: return 118;
            case 55: return 86;
            case 56: return 193;
            case 57: return 88;
            case 58: return 174;
            case 59: return 35;
            case 60: return 148;
            case 61: return 147;
            case 62: return 69;
            case 63: return 196;
            case 64: return 126;
            case 65: return 2;
            case 66: return 178;
            case 67: return 100;
            case 68: return 77;
            case 69: return 63;
            case 70: return 165;
            case 71: return 62;
            case 72: return 166;
            case 73: return 137;
            case 74: return 10;
            case 75: return 216;
            case 76: return 163;
            case 77: return 231;
            case 78: return 224;
            case 79: return 66;
            case 80: return 26;
            case 81: return 197;
            case 82: return 39;
            case 83: return 177;
            case 84: return 213;
            case 85: return 167;
            case 86: return 169;
            case 87: return 70;
            case 88: return 65;
            case 89: return 251;
            case 90: return 123;
            case 91: return 238;
            case 92: return 30;
            case 93: return 89;
            case 94: return 50;
            case 95: return 113;
            case 96: return 242;
            case 97: return 44;
            case 98: return 9;
            case 99: return 73;
            case 100: return 102;
            case 101: return 14;
            case 102: return 254;
            case 103: return 125;
            case 104: return 131;
            case 105: return 141;
            case 106: return 143;
            case 107: return 37;
            case 108: return 122;
            case 109: return 195;
            case 110: return 68;
            case 111: return 115;
            case 112: return 55;
            case 113: return 15;
            case 114: return 159;
            case 115: return 47;
            case 116: return 240;
            case 117: return 210;
            case 118: return 176;
            case 119: return 162;
            case 120: return 16;
            case 121: return 42;
            case 122: return 228;
            case 123: return 91;
            case 124: return 234;
            case 125: return 173;
            case 126: return 208;
            case 127: return 236;
            case 128: return 232;
            case 129: return 190;
            case 130: return 31;
            case 131: return 181;
            case 132: return 75;
            case 133: return 249;
            case 134: return 116;
            case 135: return 139;
            case 136: return 5;
            case 137: return 41;
            case 138: return 179;
            case 139: return 158;
            case 140: return 248;
            case 141: return 222;
            case 142: return 136;
            case 143: return 246;
            case 144: return 80;
            case 145: return 160;
            case 146: return 152;
            case 147: return 110;
            case 148: return 45;
            case 149: return 36;
            case 150: return 134;
            case 151: return 187;
            case 152: return 128;
            case 153: return 98;
            case 154: return 239;
            case 155: return 191;
            case 156: return 132;
            case 157: return 154;
            case 158: return 94;
            case 159: return 99;
            case 160: return 17;
            case 161: return 59;
            case 162: return 97;
            case 163: return 22;
            case 164: return 149;
            case 165: return 211;
            case 166: return 220;
            case 167: return 111;
            case 168: return 24;
            case 169: return 61;
            case 170: return 71;
            case 171: return 74;
            case 172: return 164;
            case 173: return 250;
            case 174: return 67;
            case 175: return 64;
            case 176: return 252;
            case 177: return 171;
            case 178: return 245;
            case 179: return 90;
            case 180: return 155;
            case 181: return 49;
            case 182: return 34;
            case 183: return 142;
            case 184: return 117;
            case 185: return 218;
            case 186: return 184;
            case 187: return 205;
            case 188: return 217;
            case 189: return 255;
            case 190: return 29;
            case 191: return 0;
            case 192: return 168;
            case 193: return 84;
            case 194: return 214;
            case 195: return 247;
            case 196: return 192;
            case 197: return 25;
            case 198: return 183;
            case 199: return 146;
            case 200: return 72;
            case 201: return 133;
            case 202: return 95;
            case 203: return 105;
            case 204: return 221;
            case 205: return 182;
            case 206: return 199;
            case 207: return 204;
            case 208: return 103;
            case 209: return 157;
            case 210: return 96;
            case 211: return 180;
            case 212: return 108;
            case 213: return 241;
            case 214: return 244;
            case 215: return 194;
            case 216: return 121;
            case 217: return 18;
            case 218: return 112;
            case 219: return 4;
            case 220: return 20;
            case 221: return 104;
            case 222: return 83;
            case 223: return 207;
            case 224: return 92;
            case 225: return 226;
            case 226: return 233;
            case 227: return 21;
            case 228: return 243;
            case 229: return 1;
            case 230: return 76;
            case 231: return 185;
            case 232: return 32;
            case 233: return 188;
            case 234: return 48;
            case 235: return 186;
            case 236: return 6;
            case 237: return 225;
            case 238: return 78;
            case 239: return 81;
            case 240: return 46;
            case 241: return 253;
            case 242: return 229;
            case 243: return 8;
            case 244: return 53;
            case 245: return 150;
            case 246: return 202;
            case 247: return 209;
            case 248: return 237;
            case 249: return 127;
            case 250: return 189;
            case 251: return 223;
            case 252: return 12;
            case 253: return 144;
            case 254: return 172;
            default: return 109;
        }
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
