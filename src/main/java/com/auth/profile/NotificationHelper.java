package com.auth.profile;

import com.P.F.P.license.NotificationInfo;
import com.P.F.P.license.NotificationLink;
import com.P.F.P.license.ReflectionHelper;
import com.auth.session.NotificationLevel;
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
import com.jetbrains.F.F.PY;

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

public final class NotificationHelper {
    // Null unless set; a non-null value switches the branches that consult it.
    private static String controlFlag;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        // Unpacks the length-prefixed, XOR-masked string table.
        String[] decoded = new String[21];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        setControlFlag((String) null);
        char segmentLength = '\u000b';
        int offset = -1;
        int xorKey = 85;
        boolean secondPass = false;
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int position = 0;
            do {
                chars[position] = (char) (chars[position] ^ (xorKey ^ segmentMask(position % 7)));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += segmentLength;
            if (offset < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPass) {
                break;
            }
            secondPass = true;
            packed = "";
            packedLength = packed.length();
            segmentLength = '\'';
            offset = -1;
            xorKey = 80;
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[21];
    }

    public static void applyFocusKeys(JTextArea textArea, long seed) {
        try {
            Object[] params = ReflectionHelper.args(KeyStroke.getKeyStroke(decrypt(-1026409170 + -(char) -8237,
                    -1026409170 + -(char) -11486, (int) seed)));
            Method method = ReflectionHelper.resolve(-1052674874249140547L, seed);
            Set keys;
            try {
                keys = (Set) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            textArea.setFocusTraversalKeys(0, keys);
            params = ReflectionHelper.args(KeyStroke.getKeyStroke(decrypt(-1026409170 + -(char) -8236,
                    1026409170 + (char) -9190, (int) seed)));
            method = ReflectionHelper.resolve(-1052674874249140547L, seed);
            try {
                keys = (Set) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            textArea.setFocusTraversalKeys(1, keys);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, long seed, NotificationType type) {
        try {
            long key = seed ^ 0x2bd64e7f6654L;
            String marker = getControlFlag();
            NotificationInfo parsedInfo = parseNotification(title, key, content);
            if (marker == null && parsedInfo == null) {
                showNotificationWithActions(title, content, type, notification -> notification);
                return;
            }
            NotificationLevel severity = parsedInfo.getLevel();
            String notificationTitle = parsedInfo.getTitle();
            String message = parsedInfo.getContent();
            NotificationType actualType;
            if (marker != null || severity != null) {
                actualType = severity.toNotificationType();
            } else {
                actualType = type;
            }
            showNotificationWithActions(notificationTitle, message, actualType, notification -> {
                try {
                    long methodKey = 46909648210578L;
                    String innerMarker = getControlFlag();
                    Collection links = parsedInfo.getActions();
                    Object[] params = ReflectionHelper.noArgs();
                    Method method = ReflectionHelper.resolve(766224455512843881L, methodKey);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) method.invoke(links, params);
                    } catch (InvocationTargetException targetException) {
                        throw targetException.getTargetException();
                    }
                    while (true) {
                        Object[] hasNextParams = ReflectionHelper.noArgs();
                        Method hasNextMethod = ReflectionHelper.resolve(766282959134996646L, methodKey);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextParams);
                        } catch (InvocationTargetException targetException) {
                            throw targetException.getTargetException();
                        }
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextParams = ReflectionHelper.noArgs();
                        Method nextMethod = ReflectionHelper.resolve(766352457065192405L, methodKey);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextParams);
                        } catch (InvocationTargetException targetException) {
                            throw targetException.getTargetException();
                        }
                        NotificationLink link = (NotificationLink) next;
                        Notification updated = notification.addAction(NotificationAction.createSimple(
                                () -> link.getText(),
                                () -> BrowserUtil.browse(link.getUrl())));
                        if (innerMarker != null) {
                            return updated;
                        }
                    }
                    return notification;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static NotificationInfo parseNotification(@NlsContexts.NotificationTitle String title, long seed, String content) {
        @NlsSafe String marker = getControlFlag();
        try {
            @NlsSafe Element element = JDOMUtil.load(content);
            if (decrypt(-1462216920 - 30038, -1462216920 + -(char) -12815, (int) seed).equals(element.getName())) {
                Namespace namespace = element.getNamespace();
                String version = element.getChildText(decrypt(-1462216920 - 30037, -1462216920 - 25410, (int) seed), namespace);
                String notificationContent;
                if (marker != null) {
                    notificationContent = version;
                } else {
                    if (version == null) {
                        return null;
                    }
                    notificationContent = element.getChildText(
                            decrypt(-1462216920 - 30036, -1462216920 - 29455, (int) seed),
                            namespace
                    );
                }
                String type = element.getChildText(
                        decrypt(-1462216920 - 30035, -1462216920 - 24554, (int) seed),
                        namespace
                );
                NotificationLevel severity = null;
                if (marker == null) {
                    if (decrypt(-1462216920 - 30034, 1462216920 + 31137, (int) seed).equals(type)) {
                        severity = NotificationLevel.ERR;
                    } else if (decrypt(-1462216920 - 30033, -1462216920 + -(char) -12229, (int) seed).equals(type)) {
                        severity = NotificationLevel.WARN;
                    } else if (decrypt(-1462216920 - 30032, 1462216920 + (char) -27965, (int) seed).equals(type)) {
                        severity = NotificationLevel.INFO;
                    }
                }
                Element linksElement = element.getChild(decrypt(-1462216920 - 30031, -1462216920 - 25267, (int) seed), namespace);
                List links;
                collect:
                {
                    if (linksElement != null) {
                        links = new ArrayList<>();
                        List children = linksElement.getChildren(
                                decrypt(-1462216920 - 30030, 1462216920 + (char) -14443, (int) seed), namespace);
                        Object[] params = ReflectionHelper.noArgs();
                        Method method = ReflectionHelper.resolve(5591256810158339497L, seed);
                        Iterator iterator;
                        try {
                            iterator = (Iterator) method.invoke(children, params);
                        } catch (InvocationTargetException targetException) {
                            throw targetException.getTargetException();
                        }
                        do {
                            Object[] hasNextParams = ReflectionHelper.noArgs();
                            Method hasNextMethod = ReflectionHelper.resolve(5591872695012589470L, seed);
                            boolean hasNext;
                            try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextParams);
                            } catch (InvocationTargetException targetException) {
                                throw targetException.getTargetException();
                            }
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextParams = ReflectionHelper.noArgs();
                            Method nextMethod = ReflectionHelper.resolve(5591942019013221613L, seed);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextParams);
                            } catch (InvocationTargetException targetException) {
                                throw targetException.getTargetException();
                            }
                            Element linkElement = (Element) next;
                            String linkText = linkElement.getChildText(
                                    decrypt(-1462216920 - 30029, -1462216920 + -(char) -10880, (int) seed), namespace);
                            if (marker != null) {
                                break collect;
                            }
                            if (linkText == null) {
                                continue;
                            }
                            String linkUrl = linkElement.getChildText(
                                    decrypt(-1462216920 - 30028, 1462216920 + (char) -19851, (int) seed),
                                    namespace
                            );
                            if (linkUrl != null) {
                                Object[] addParams = ReflectionHelper.args(new NotificationAttribute(linkText, linkUrl));
                                Method addMethod = ReflectionHelper.resolve(5586127338238872781L, seed);
                                try {
                                    addMethod.invoke(links, addParams);
                                } catch (InvocationTargetException targetException) {
                                    throw targetException.getTargetException();
                                }
                            }
                        } while (marker == null);
                        if (marker == null) {
                            break collect;
                        }
                    }
                    Object[] params = ReflectionHelper.noArgs();
                    Method method = ReflectionHelper.resolve(5585939823012809399L, seed);
                    try {
                        links = (List) method.invoke(null, params);
                    } catch (InvocationTargetException targetException) {
                        throw targetException.getTargetException();
                    }
                }
                return new ParsedNotification(severity, notificationContent, title, version, links);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static void showNotificationWithActions(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, NotificationType type, Function<? super Notification, ? extends Notification> notificationTransform) {
        NotificationHelper.runAfterStartup(application -> {
            try {
                long methodKey = 46319055314371L;
                String displayId = decrypt(-2128052520 - -(char) -19748, 2128052520 - (char) -6616, (int) methodKey);
                NotificationsConfiguration.getNotificationsConfiguration().register(
                        decrypt(-2128052520 - -(char) -19745, -2128052520 - -(char) -3292, (int) methodKey),
                        NotificationDisplayType.STICKY_BALLOON
                );

                Object[] params = ReflectionHelper.args(
                        new NotificationRecord(
                                decrypt(-2128052520 - -(char) -19745, -2128052520 - -(char) -3292, (int) methodKey),
                                title,
                                content,
                                type,
                                displayId
                        )
                );
                Method method = ReflectionHelper.resolve(-7061711693439903612L, methodKey);
                Object notification;
                try {
                    notification = method.invoke(notificationTransform, params);
                } catch (InvocationTargetException targetException) {
                    throw targetException.getTargetException();
                }
                Notifications.Bus.notify((Notification) notification);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
    }

    public static void runWithListener(Consumer<? super FeedbackResponse> callback, Runnable task) {
        NotificationHelper.runAfterStartup(new ConsumerRunnable(callback, task));
    }

    public static void runAfterStartup(@NotNull StartupTask task) {
        StartupTask finalTask = task;
        SwingUtilities.invokeLater(() -> {
            try {
                long seed = 76759399936596L;
                String marker = getControlFlag();
                Application app = ApplicationManager.getApplication();
                if (marker == null) {
                    if (app == null || !LoadingState.APP_STARTED.isOccurred()) {
                        // Not ready yet: try again later.
                        ScheduledExecutorService scheduledService = AppExecutorUtil.getAppScheduledExecutorService();
                        Object[] params = ReflectionHelper.args(
                                (Runnable) () -> NotificationHelper.runAfterStartup(finalTask),
                                3000L,
                                TimeUnit.MILLISECONDS
                        );
                        Method method = ReflectionHelper.resolve(3607554952678944090L, seed);
                        try {
                            method.invoke(scheduledService, params);
                        } catch (InvocationTargetException targetException) {
                            throw targetException.getTargetException();
                        }
                        return;
                    }
                }
                boolean disposed = app.isDisposed();
                if (disposed) {
                    finalTask.onDisposed();
                    if (marker == null) {
                        return;
                    }
                }
                finalTask.run(app);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
    }

    public static void executeInBackground(@NotNull Runnable task, long seed) {
        try {
            String marker = getControlFlag();
            if (!LoadingState.APP_STARTED.isOccurred() || ApplicationManager.getApplication() == null) {
                ScheduledExecutorService app = AppExecutorUtil.getAppScheduledExecutorService();
                Object[] params = ReflectionHelper.args(
                        (Runnable) () -> NotificationHelper.executeInBackground(
                                task,
                                0x4586a85bbb33L ^ 0x22dbceecbf40L
                        ),
                        3000L,
                        TimeUnit.MILLISECONDS
                );
                Method method = ReflectionHelper.resolve(303921022071085949L, seed);
                try {
                    method.invoke(app, params);
                } catch (InvocationTargetException targetException) {
                    throw targetException.getTargetException();
                }
                if (marker == null) {
                    return;
                }
            }
            ExecutorService service = AppExecutorUtil.getAppExecutorService();
            Object[] params = ReflectionHelper.args(task);
            Method method = ReflectionHelper.resolve(309352123920742747L, seed);
            try {
                method.invoke(service, params);
            } catch (InvocationTargetException targetException) {
                throw targetException.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void runAfterAppStarted(long seed, @NotNull Runnable task) {
        try {
            String marker = getControlFlag();
            if (LoadingState.APP_STARTED.isOccurred()) {
                Application application = ApplicationManager.getApplication();
                if (marker != null || application != null) {
                    if (marker == null) {
                        application = ApplicationManager.getApplication();
                        if (application.isDisposed()) {
                            task.run();
                            return;
                        }
                    }
                    application.getMessageBus().connect().subscribe(AppLifecycleListener.TOPIC, new AppStartListener(task));
                    return;
                }
            }
            ScheduledExecutorService app = AppExecutorUtil.getAppScheduledExecutorService();
            Object[] params = ReflectionHelper.args(
                    (Runnable) () -> NotificationHelper.runAfterAppStarted(
                            0x759748d718b8L ^ 0x475dceb8bbb7L,
                            task
                    ),
                    3000L,
                    TimeUnit.MILLISECONDS
            );
            Method method = ReflectionHelper.resolve(-6679987130463503359L, seed);
            try {
                method.invoke(app, params);
            } catch (InvocationTargetException targetException) {
                throw targetException.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean runOnEdtAndWait(Runnable code, long seed) {
        try {
            PY ran = new PY<>(Boolean.TRUE);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long methodKey = 23084065164836L;
                    String marker = getControlFlag();
                    Application app = ApplicationManager.getApplication();
                    if (app != null && ModalityState.current().dominates(ModalityState.nonModal())) {
                        Object[] params2 = ReflectionHelper.args(Boolean.FALSE);
                        Method method = ReflectionHelper.resolve(1036270951430255317L, methodKey);
                        try {
                            method.invoke(ran, params2);
                        } catch (InvocationTargetException targetException) {
                            throw targetException.getTargetException();
                        }
                        if (marker == null) {
                            return;
                        }
                    }
                    code.run();
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Object[] params = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(9198146640189960928L, seed);
            Object result;
            try {
                result = method.invoke(ran, params);
            } catch (InvocationTargetException targetException) {
                throw targetException.getTargetException();
            }
            return (Boolean) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void setControlFlag(String flag) {
        controlFlag = flag;
    }

    public static String getControlFlag() {
        return controlFlag;
    }

    private static String decrypt(int slotSeed, int keySeed, int key) {
        int slot = (slotSeed ^ key ^ 0xffffac7a) & 0xffff;
        if (encryptedStrings[slot] == null) {
            return "";
        }
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int base = keyByte(chars[0] & 0xff);
            int mixed = keySeed ^ key;
            int evenKey = (mixed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    private static int segmentMask(int slot) {
        switch (slot) {
            case 0: return 119;
            case 1: return 78;
            case 2: return 71;
            case 3: return 58;
            case 4: return 86;
            case 5: return 10;
            default: return 6;
        }
    }

    private static int keyByte(int value) {
        switch (value) {
            case 0: return 211;
            case 1: return 167;
            case 2: return 176;
            case 3: return 48;
            case 4: return 174;
            case 5: return 208;
            case 6: return 179;
            case 7: return 188;
            case 8: return 120;
            case 9: return 207;
            case 10: return 73;
            case 11: return 241;
            case 12: return 127;
            case 13: return 157;
            case 14: return 121;
            case 15: return 116;
            case 16: return 166;
            case 17: return 108;
            case 18: return 75;
            case 19: return 148;
            case 20: return 150;
            case 21: return 159;
            case 22: return 209;
            case 23: return 146;
            case 24: return 200;
            case 25: return 63;
            case 26: return 123;
            case 27: return 183;
            case 28: return 29;
            case 29: return 115;
            case 30: return 219;
            case 31: return 37;
            case 32: return 194;
            case 33: return 128;
            case 34: return 28;
            case 35: return 104;
            case 36: return 178;
            case 37: return 91;
            case 38: return 244;
            case 39: return 47;
            case 40: return 155;
            case 41: return 253;
            case 42: return 160;
            case 43: return 49;
            case 44: return 85;
            case 45: return 22;
            case 46: return 88;
            case 47: return 18;
            case 48: return 251;
            case 49: return 46;
            case 50: return 64;
            case 51: return 158;
            case 52: return 111;
            case 53: return 175;
            case 54: return 0;
            case 55: return 130;
            case 56: return 12;
            case 57: return 53;
            case 58: return 52;
            case 59: return 153;
            case 60: return 172;
            case 61: return 25;
            case 62: return 177;
            case 63: return 129;
            case 64: return 89;
            case 65: return 96;
            case 66: return 87;
            case 67: return 40;
            case 68: return 247;
            case 69: return 249;
            case 70: return 57;
            case 71: return 79;
            case 72: return 245;
            case 73: return 124;
            case 74: return 23;
            case 75: return 45;
            case 76: return 152;
            case 77: return 61;
            case 78: return 203;
            case 79: return 69;
            case 80: return 19;
            case 81: return 20;
            case 82: return 246;
            case 83: return 9;
            case 84: return 76;
            case 85: return 190;
            case 86: return 143;
            case 87: return 181;
            case 88: return 77;
            case 89: return 230;
            case 90: return 36;
            case 91: return 229;
            case 92: return 74;
            case 93: return 35;
            case 94: return 161;
            case 95: return 112;
            case 96: return 198;
            case 97: return 214;
            case 98: return 133;
            case 99: return 151;
            case 100: return 100;
            case 101: return 103;
            case 102: return 187;
            case 103: return 4;
            case 104: return 101;
            case 105: return 193;
            case 106: return 186;
            case 107: return 243;
            case 108: return 134;
            case 109: return 221;
            case 110: return 94;
            case 111: return 171;
            case 112: return 206;
            case 113: return 180;
            case 114: return 184;
            case 115: return 42;
            case 116: return 213;
            case 117: return 189;
            case 118: return 38;
            case 119: return 107;
            case 120: return 92;
            case 121: return 56;
            case 122: return 216;
            case 123: return 84;
            case 124: return 195;
            case 125: return 3;
            case 126: return 237;
            case 127: return 27;
            case 128: return 232;
            case 129: return 14;
            case 130: return 170;
            case 131: return 109;
            case 132: return 228;
            case 133: return 98;
            case 134: return 11;
            case 135: return 252;
            case 136: return 32;
            case 137: return 13;
            case 138: return 240;
            case 139: return 72;
            case 140: return 242;
            case 141: return 147;
            case 142: return 248;
            case 143: return 2;
            case 144: return 138;
            case 145: return 6;
            case 146: return 235;
            case 147: return 139;
            case 148: return 135;
            case 149: return 173;
            case 150: return 71;
            case 151: return 17;
            case 152: return 196;
            case 153: return 102;
            case 154: return 255;
            case 155: return 132;
            case 156: return 99;
            case 157: return 62;
            case 158: return 149;
            case 159: return 225;
            case 160: return 31;
            case 161: return 68;
            case 162: return 114;
            case 163: return 217;
            case 164: return 1;
            case 165: return 233;
            case 166: return 191;
            case 167: return 131;
            case 168: return 199;
            case 169: return 231;
            case 170: return 78;
            case 171: return 118;
            case 172: return 39;
            case 173: return 8;
            case 174: return 110;
            case 175: return 226;
            case 176: return 168;
            case 177: return 90;
            case 178: return 60;
            case 179: return 218;
            case 180: return 70;
            case 181: return 204;
            case 182: return 51;
            case 183: return 201;
            case 184: return 215;
            case 185: return 222;
            case 186: return 5;
            case 187: return 238;
            case 188: return 54;
            case 189: return 119;
            case 190: return 227;
            case 191: return 192;
            case 192: return 224;
            case 193: return 55;
            case 194: return 82;
            case 195: return 80;
            case 196: return 136;
            case 197: return 41;
            case 198: return 156;
            case 199: return 83;
            case 200: return 223;
            case 201: return 144;
            case 202: return 65;
            case 203: return 93;
            case 204: return 122;
            case 205: return 50;
            case 206: return 239;
            case 207: return 7;
            case 208: return 24;
            case 209: return 142;
            case 210: return 113;
            case 211: return 163;
            case 212: return 43;
            case 213: return 95;
            case 214: return 106;
            case 215: return 234;
            case 216: return 59;
            case 217: return 30;
            case 218: return 236;
            case 219: return 141;
            case 220: return 205;
            case 221: return 165;
            case 222: return 137;
            case 223: return 220;
            case 224: return 162;
            case 225: return 33;
            case 226: return 67;
            case 227: return 16;
            case 228: return 97;
            case 229: return 66;
            case 230: return 185;
            case 231: return 182;
            case 232: return 58;
            case 233: return 126;
            case 234: return 21;
            case 235: return 169;
            case 236: return 15;
            case 237: return 164;
            case 238: return 212;
            case 239: return 105;
            case 240: return 26;
            case 241: return 117;
            case 242: return 34;
            case 243: return 154;
            case 244: return 250;
            case 245: return 86;
            case 246: return 210;
            case 247: return 202;
            case 248: return 44;
            case 249: return 125;
            case 250: return 197;
            case 251: return 145;
            case 252: return 254;
            case 253: return 81;
            case 254: return 10;
            default: return 140;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
