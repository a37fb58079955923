package com.auth.session;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.F.F.FQ;
import com.plugin.init.DelayedExecutor;
import com.plugin.init.ErrorDialogContract;
import com.plugin.init.MessageFormat;
import com.plugin.init.Session;
import com.plugin.init.StartupListener;
import com.plugin.init.StartupTask;
import com.plugin.init.TaskScheduler;
import com.plugin.core.init.descriptor.DialogContext;
import com.plugin.core.init.descriptor.PluginDescriptorHolder;
import com.F.k.S.license.ErrorDialogHandler;
import com.F.k.S.license.LicenseHost;
import com.plugin.remote.account.AccountSession;
import com.plugin.remote.account.Asset;

public class LicensingFeedbackTask extends LicensingTaskBase {
    static final String ownerTag;
    private final TaskScheduler descriptor;
    private final int index;
    private final String sourceName;
    private final String label;
    private final Collection<PluginDescriptorHolder> listeners;
    private final Future<? extends Project> projectFuture;
    private final ErrorDialogContract scope;
    private final BiConsumer<? super Project, Boolean> onProjectReady;
    private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
    final Date date;
    final String text;
    private volatile boolean running = true;

    @NotNull
    private File file;
    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    static {
        long key = 6453824019359L;
        String[] strings = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001a';
        int offset = -1;
        int mask = 90;
        boolean secondTable = false;
        // unpacks the two chunked string tables; each chunk after the first is prefixed by its length
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int shift;
                switch (position % 7) {
                    case 0:
                        shift = 107;
                        break;
                    case 1:
                        shift = 87;
                        break;
                    case 2:
                        shift = 11;
                        break;
                    case 3:
                        shift = 53;
                        break;
                    case 4:
                        shift = 52;
                        break;
                    case 5:
                        shift = 94;
                        break;
                    default:
                        shift = 126;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (mask ^ shift));
                position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondTable) {
                break;
            }
            secondTable = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            offset = -1;
            mask = 19;
        }
        encodedStrings = strings;
        decodedCache = new String[11];
        String suffix = TaskScheduler.Keys.suffix();
        ownerTag = decrypt(1511761380 + (char) -630, -1511892450 - -(char) -17765, (int) key) + suffix + "";
    }

    public LicensingFeedbackTask(TaskScheduler descriptor, Date date, int index, String sourceName, String text,
            Collection<PluginDescriptorHolder> listeners, AuthService service, String label,
            Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> onProjectReady,
            BiConsumer<? super Project, ? super LicensingFacade> onLicensed, @NotNull File file) {
        super(new SessionKey(sourceName, descriptor), service);
        long key = 140368443954226L;
        long handlerKey = key ^ 0x1e5c05afed46L;
        int[] flags = ControlFlags.get();
        this.descriptor = descriptor;
        Date startDate = date;
        if (flags == null) {
            startDate = startDate != null ? date : new Date();
        }
        this.date = startDate;
        this.index = index;
        this.sourceName = sourceName;
        this.text = text;
        this.label = label;
        Collection copied;
        try {
            copied = (Collection) invoke(null, StringDecryptor.packArgs(listeners), 6081130433184105027L, key);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        this.listeners = copied;
        this.projectFuture = projectFuture;
        this.scope = new ErrorDialogHandler(new DialogContext(descriptor.getOwner(), handlerKey));
        this.onProjectReady = onProjectReady;
        this.onLicensed = onLicensed;
        this.file = file;
    }

    @Override
    protected boolean isRunning() {
        return this.running;
    }

    @Override
    public ErrorDialogContract getScope() {
        return this.scope;
    }

    @Override
    protected Session createSession() {
        return new SessionImpl(this, this.descriptor, this.index, String.valueOf(this.index), this.label, this, this.file);
    }

    @Override
    @NotNull
    protected LicenseHost createRequest(TaskScheduler descriptor, StartupListener listener, @Nullable String label) {
        return new RequestImpl(this, this.sourceName, descriptor, listener, label);
    }

    @Override
    public void execute(@NotNull StartupListener listener) {
        try {
            long key = 79796604784004L;
            int[] flags = ControlFlags.get();
            this.tracker = new ItemTracker(this, getItems());
            Iterator descriptors = (Iterator) invoke(this.listeners, StringDecryptor.emptyArgs(), 5599573892704336742L, key);
            boolean awaitListener = true;
            while ((Boolean) invoke(descriptors, StringDecryptor.emptyArgs(), 5596777830663303887L, key)) {
                PluginDescriptorHolder holder = (PluginDescriptorHolder) invoke(descriptors, StringDecryptor.emptyArgs(), 5599184464960656636L, key);
                invoke(this.pendingItems, StringDecryptor.packArgs(new PluginEntry(this, holder, this.label, this.file)), 5604213564391735658L, key);
                if (flags != null) {
                    awaitListener = false;
                    break;
                }
            }
            try {
                if (awaitListener) {
                    listener.await();
                }
            } finally {
                // the task is finished whether or not the listener completed normally
                List results = (List) invoke(null, StringDecryptor.emptyArgs(), 5604276317293174081L, key);
                Outcome outcome = evaluate(results);
                Collection entries = collectFlags(true, null);
                this.finished = true;
                Asset payload = this.tracker.getCurrentPayload();
                if (flags == null && outcome == Outcome.VALID && payload != null) {
                    this.scheduler.savePayload(this.tracker.getName(), payload, new Date());
                }
                boolean ready = outcome.isOk();
                if (flags == null && ready) {
                    ready = (Boolean) invoke(entries, StringDecryptor.emptyArgs(), 5604394333703315852L, key);
                }
                if (ready) {
                    setState(StartupListener.DONE);
                    ApplicationExecutor.whenReady(this.projectFuture, application -> {
                        try {
                            long innerKey = 46047395705458L;
                            long feedbackKey = innerKey ^ 0x8b07bb14d9cL;
                            int[] innerFlags = ControlFlags.get();
                            try {
                                if (innerFlags == null && shouldShowFeedback(feedbackKey) && getConfig().hasConsent()
                                        && (Boolean) ConsentOptions.getInstance()
                                                .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                .getSecond()) {
                                    Object[] laterArgs = StringDecryptor.packArgs((Runnable) () -> requestFeedback(true),
                                            ModalityState.nonModal());
                                    invoke(application, laterArgs, -989250682787788073L, innerKey);
                                }
                            } finally {
                                launchDeferred();
                            }
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    });
                }
                if (!ready || flags != null) {
                    this.scheduler.schedule(Math.min(Math.max(5000L, getTimeout()), 900000L), this);
                    ApplicationExecutor.whenReady(this.projectFuture, application -> {
                        try {
                            long innerKey = 23463836434820L;
                            long feedbackKey = innerKey ^ 0x34065cba7e6aL;
                            int[] innerFlags = ControlFlags.get();
                            if (innerFlags == null) {
                                if (outcome == Outcome.FAILED) {
                                    reportFailure(application);
                                    return;
                                }
                                if (shouldNotify(outcome, entries)) {
                                    setState(StartupListener.DONE);
                                    return;
                                }
                            } else {
                                setState(StartupListener.DONE);
                            }
                            TaskScheduler pending = null;
                            boolean search = outcome.isOk();
                            if (innerFlags == null && search && payload instanceof BuiltinPlugin) {
                                search = ((BuiltinPlugin) payload).isActive();
                            }
                            if (search) {
                                Iterator entryIterator = (Iterator) invoke(entries, StringDecryptor.emptyArgs(), -4488414213729159322L, innerKey);
                                while ((Boolean) invoke(entryIterator, StringDecryptor.emptyArgs(), -4491247659207803185L, innerKey)) {
                                    PluginEntry entry = (PluginEntry) invoke(entryIterator, StringDecryptor.emptyArgs(), -4488943829261018884L, innerKey);
                                    if (innerFlags != null) {
                                        return;
                                    }
                                    // the first entry without a payload is the one still pending
                                    if (entry.getPayload() == null) {
                                        pending = entry.getTask();
                                        break;
                                    }
                                }
                            }
                            boolean withFeedback = outcome.isOk();
                            if (innerFlags == null) {
                                withFeedback = !withFeedback && shouldShowFeedback(feedbackKey);
                            }
                            FQ feedback;
                            if (withFeedback) {
                                feedback = new FQ<>(null, MessageFormat.format(decrypt(-430040670 + -(char) -8146,
                                        430040670 + (char) -17438, (int) innerKey), this.sourceName));
                            } else {
                                feedback = null;
                            }
                            sendReport(application, pending, feedback);
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final void onDone() {
        this.notifyProject(false);
    }

    @Override
    protected final void onError() {
        this.notifyProject(true);
    }

    private void notifyProject(boolean error) {
        long key = 122311511388308L;
        int[] flags = ControlFlags.get();
        try {
            Object[] getArgs = StringDecryptor.packArgs(10L, TimeUnit.MILLISECONDS);
            Project project = (Project) invoke(this.projectFuture, getArgs, 3503851577901585446L, key);
            if (flags == null && project == null) {
                return;
            }
            if (!project.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                if (flags == null && application == null) {
                    return;
                }
                Object[] laterArgs = StringDecryptor.packArgs((Runnable) () -> {
                    try {
                        long consumerKey = 120125867650771L;
                        if (!project.isDisposed()) {
                            invoke(this.onProjectReady, StringDecryptor.packArgs(project, Boolean.valueOf(error)),
                                    7969724103334477730L, consumerKey);
                        }
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }, ModalityState.nonModal());
                invoke(application, laterArgs, 3504714625868810289L, key);
            }
        } catch (Throwable e) {
            // failures while notifying the project are ignored
        }
    }

    @Override
    @NotNull
    public Deferred<?> launchDeferred() {
        try {
            long key = 6327966966417L;
            long transformKey = key ^ 0xfc0cd4cf329L;
            int[] flags = ControlFlags.get();
            Deferred deferred = super.launchDeferred();
            boolean done = (Boolean) invoke(this.projectFuture, StringDecryptor.emptyArgs(), 2496602338016539010L, key);
            boolean passThrough;
            if (flags != null) {
                passThrough = done;
            } else {
                passThrough = !done
                        || (Boolean) invoke(this.projectFuture, StringDecryptor.emptyArgs(), 2496149976599421883L, key);
            }
            if (passThrough) {
                return deferred;
            }
            return DelayedExecutor.transform(GlobalScope.INSTANCE, deferred, result -> {
                long resultKey = 42884507635662L;
                int[] resultFlags = ControlFlags.get();
                if (resultFlags == null && result instanceof LicensingFacade) {
                    try {
                        Project project = (Project) invoke(this.projectFuture, StringDecryptor.emptyArgs(), 1151275352569212159L, resultKey);
                        Application application = ApplicationManager.getApplication();
                        Object[] laterArgs = StringDecryptor.packArgs((Runnable) () -> {
                            try {
                                long consumerKey = 9709384604792L;
                                invoke(this.onLicensed, StringDecryptor.packArgs(project, (LicensingFacade) result),
                                        -7191896430898950903L, consumerKey);
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }, ModalityState.any());
                        invoke(application, laterArgs, 1151082430345443179L, resultKey);
                    } catch (Throwable e) {
                        // failures while delivering the licensing result are ignored
                    }
                }
                return result;
            }, transformKey);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void cleanup() {
        try {
            long key = 90985957461822L;
            int[] flags = ControlFlags.get();
            try {
                this.running = false;
                ActiveAccount.set((AccountSession) null);
                SmartList trackers = new SmartList();
                ItemTracker current = this.tracker;
                if (flags == null) {
                    if (current != null) {
                        invoke(trackers, StringDecryptor.packArgs(current), -8107551524515085360L, key);
                    }
                    invoke(trackers, StringDecryptor.packArgs(this.pendingItems), -8115332838888557980L, key);
                }
                Iterator trackerIterator = (Iterator) invoke(trackers, StringDecryptor.emptyArgs(), -8139170603047899647L, key);
                while ((Boolean) invoke(trackerIterator, StringDecryptor.emptyArgs(), -8137540962339295115L, key)) {
                    ItemTracker item = (ItemTracker) invoke(trackerIterator, StringDecryptor.emptyArgs(), -8138472052635380154L, key);
                    if (flags != null) {
                        return;
                    }
                    Collection tasks = item.getItems();
                    Iterator taskIterator = (Iterator) invoke(tasks, StringDecryptor.emptyArgs(), -8138087424194135588L, key);
                    while ((Boolean) invoke(taskIterator, StringDecryptor.emptyArgs(), -8137540962339295115L, key)) {
                        ((StartupTask) invoke(taskIterator, StringDecryptor.emptyArgs(), -8138472052635380154L, key)).cancel();
                        if (flags != null) {
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                super.cleanup();
                throw e;
            }
            super.cleanup();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // calls a method resolved by id and rethrows what the method itself threw
    private static Object invoke(Object target, Object[] args, long methodId, long key) throws Throwable {
        Method method = StringDecryptor.resolveMethod(methodId, key);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // decodes an entry of the string table once and caches it
    private static String decrypt(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xfffff8f0) & 0xffff;
        if (encodedStrings[slot] == null) {
            return "";
        }
        if (decodedCache[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int base;
            switch (chars[0] & 0xff) {
                case 0: base = 173; break;
                case 1: base = 226; break;
                case 2: base = 203; break;
                case 3: base = 241; break;
                case 4: base = 158; break;
                case 5: base = 62; break;
                case 6: base = 14; break;
                case 7: base = 194; break;
                case 8: base = 116; break;
                case 9: base = 193; break;
                case 10: base = 148; break;
                case 11: base = 152; break;
                case 12: base = 134; break;
                case 13: base = 154; break;
                case 14: base = 52; break;
                case 15: base = 38; break;
                case 16: base = 228; break;
                case 17: base = 130; break;
                case 18: base = 157; break;
                case 19: base = 111; break;
                case 20: base = 19; break;
                case 21: base = 176; break;
                case 22: base = 87; break;
                case 23: base = 11; break;
                case 24: base = 196; break;
                case 25: base = 80; break;
                case 26: base = 251; break;
                case 27: base = 58; break;
                case 28: base = 53; break;
                case 29: base = 5; break;
                case 30: base = 186; break;
                case 31: base = 189; break;
                case 32: base = 233; break;
                case 33: base = 98; break;
                case 34: base = 153; break;
                case 35: base = 164; break;
                case 36: base = 78; break;
                case 37: base = 147; break;
                case 38: base = 243; break;
                case 39: base = 119; break;
                case 40: base = 84; break;
                case 41: base = 207; break;
                case 42: base = 100; break;
                case 43: base = 183; break;
                case 44: base = 204; break;
                case 45: base = 93; break;
                case 46: base = 101; break;
                case 47: base = 109; break;
                case 48: base = 65; break;
                case 49: base = 213; break;
                case 50: base = 131; break;
                case 51: base = 182; break;
                case 52: base = 215; break;
                case 53: base = 236; break;
                case 54: base = 122; break;
                case 55: base = 132; break;
                case 56: base = 160; break;
                case 57: base = 246; break;
                case 58: base = 75; break;
                case 59: base = 250; break;
                case 60: base = 181; break;
                case 61: base = 22; break;
                case 62: base = 232; break;
                case 63: base = 199; break;
                case 64: base = 143; break;
                case 65: base = 18; break;
                case 66: base = 190; break;
                case 67: base = 69; break;
                case 68: base = 179; break;
                case 69: base = 184; break;
                case 70: base = 237; break;
                case 71: base = 214; break;
                case 72: base = 137; break;
                case 73: base = 139; break;
                case 74: base = 103; break;
                case 75: base = 50; break;
                case 76: base = 202; break;
                case 77: base = 24; break;
                case 78: base = 8; break;
                case 79: base = 231; break;
                case 80: base = 27; break;
                case 81: base = 175; break;
                case 82: base = 248; break;
                case 83: base = 92; break;
                case 84: base = 220; break;
                case 85: base = 20; break;
                case 86: base = 31; break;
                case 87: base = 68; break;
                case 88: base = 146; break;
                case 89: base = 71; break;
                case 90: base = 255; break;
                case 91: base = 108; break;
                case 92: base = 212; break;
                case 93: base = 90; break;
                case 94: base = 4; break;
                case 95: base = 174; break;
                case 96: base = 165; break;
                case 97: base = 222; break;
                case 98: base = 40; break;
                case 99: base = 230; break;
                case 100: base = 3; break;
                case 101: base = 66; break;
                case 102: base = 60; break;
                case 103: base = 121; break;
                case 104: base = 161; break;
                case 105: base = 51; break;
                case 106: base = 142; break;
                case 107: base = 39; break;
                case 108: base = 224; break;
                case 109: base = 117; break;
                case 110: base = 218; break;
                case 111: base = 217; break;
                case 112: base = 252; break;
                case 113: base = 192; break;
                case 114: base = 239; break;
                case 115: base = 86; break;
                case 116: base = 102; break;
                case 117: base = 249; break;
                case 118: base = 187; break;
                case 119: base = 99; break;
                case 120: base = 83; break;
                case 121: base = 191; break;
                case 122: base = 57; break;
                case 123: base = 118; break;
                case 124: base = 156; break;
                case 125: base = 56; break;
                case 126: base = 47; break;
                case 127: base = 74; break;
                case 128: base = 195; break;
                case 129: base = 21; break;
                case 130: base = 16; break;
                case 131: base = 163; break;
                case 132: base = 177; break;
                case 133: base = 95; break;
                case 134: base = 198; break;
                case 135: base = 227; break;
                case 136: base = 171; break;
                case 137: base = 63; break;
                case 138: base = 77; break;
                case 139: base = 225; break;
                case 140: base = 64; break;
                case 141: base = 221; break;
                case 142: base = 167; break;
                case 143: base = 135; break;
                case 144: base = 12; break;
                case 145: base = 113; break;
                case 146: base = 32; break;
                case 147: base = 254; break;
                case 148: base = 97; break;
                case 149: base = 1; break;
                case 150: base = 49; break;
                case 151: base = 37; break;
                case 152: base = 223; break;
                case 153: base = 200; break;
                case 154: base = 26; break;
                case 155: base = 149; break;
                case 156: base = 85; break;
                case 157: base = 150; break;
                case 158: base = 44; break;
                case 159: base = 166; break;
                case 160: base = 41; break;
                case 161: base = 73; break;
                case 162: base = 247; break;
                case 163: base = 178; break;
                case 164: base = 133; break;
                case 165: base = 229; break;
                case 166: base = 89; break;
                case 167: base = 110; break;
                case 168: base = 30; break;
                case 169: base = 169; break;
                case 170: base = 45; break;
                case 171: base = 67; break;
                case 172: base = 127; break;
                case 173: base = 125; break;
                case 174: base = 107; break;
                case 175: base = 0; break;
                case 176: base = 162; break;
                case 177: base = 10; break;
                case 178: base = 120; break;
                case 179: base = 180; break;
                case 180: base = 104; break;
                case 181: base = 115; break;
                case 182: base = 244; break;
                case 183: base = 208; break;
                case 184: base = 35; break;
                case 185: base = 205; break;
                case 186: base = 61; break;
                case 187: base = 25; break;
                case 188: base = 188; break;
                case 189: base = 29; break;
                case 190: base = 197; break;
                case 191: base = 36; break;
                case 192: base = 17; break;
                case 193: base = 245; break;
                case 194: base = 42; break;
                case 195: base = 28; break;
                case 196: base = 15; break;
                case 197: base = 88; break;
                case 198: base = 114; break;
                case 199: base = 48; break;
                case 200: base = 54; break;
                case 201: base = 112; break;
                case 202: base = 140; break;
                case 203: base = 155; break;
                case 204: base = 2; break;
                case 205: base = 144; break;
                case 206: base = 172; break;
                case 207: base = 219; break;
                case 208: base = 141; break;
                case 209: base = 238; break;
                case 210: base = 136; break;
                case 211: base = 151; break;
                case 212: base = 242; break;
                case 213: base = 126; break;
                case 214: base = 96; break;
                case 215: base = 79; break;
                case 216: base = 235; break;
                case 217: base = 6; break;
                case 218: base = 59; break;
                case 219: base = 124; break;
                case 220: base = 240; break;
                case 221: base = 211; break;
                case 222: base = 170; break;
                case 223: base = 128; break;
                case 224: base = 129; break;
                case 225: base = 7; break;
                case 226: base = 91; break;
                case 227: base = 253; break;
                case 228: base = 206; break;
                case 229: base = 106; break;
                case 230: base = 159; break;
                case 231: base = 82; break;
                case 232: base = 138; break;
                case 233: base = 94; break;
                case 234: base = 210; break;
                case 235: base = 55; break;
                case 236: base = 123; break;
                case 237: base = 185; break;
                case 238: base = 33; break;
                case 239: base = 216; break;
                case 240: base = 70; break;
                case 241: base = 23; break;
                case 242: base = 43; break;
                case 243: base = 105; break;
                case 244: base = 234; break;
                case 245: base = 209; break;
                case 246: base = 46; break;
                case 247: base = 168; break;
                case 248: base = 81; break;
                case 249: base = 9; break;
                case 250: base = 201; break;
                case 251: base = 72; break;
                case 252: base = 34; break;
                case 253: base = 145; break;
                case 254: base = 76; break;
                default: base = 13; break;
            }
            int mixed = seed ^ key;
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
            decodedCache[slot] = new String(chars).intern();
        }
        return decodedCache[slot];
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
