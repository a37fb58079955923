/*
 * Starts an IDE trial license and reports the outcome. activateTrial records the start and runs
 * the caller's task, then obtains a license on a pooled thread, either from a session provider
 * tied to the logged-in account or from a profile provider offered by the host. The result or
 * failure comes back on the Swing event thread. There the asset is stored on the host and a report
 * page is opened, or each registered listener gets an error message. Each tracking call gets a
 * long key, often split into char, short and int parts that the callee packs back together. Logger
 * and message text is decoded lazily from a table built once in the static initializer.
 */
package com.F.k.S.license;

import com.plugin.remote.account.Asset;
import com.plugin.init.AppState;
import com.plugin.core.service.LicenseException;
import com.plugin.core.service.Messages;
import com.plugin.init.TaskScheduler;
import com.galmeza.consent.DefaultPresenter;
import com.galmeza.consent.LoginState;
import com.plugin.core.service.account.Presenter;
import com.plugin.core.service.analytics.EventTracker;
import com.plugin.core.service.analytics.TrialDialog;
import com.plugin.core.service.analytics.TrialEvent;
import com.plugin.core.service.analytics.TrialResult;
import com.auth.session.AssetFactory;
import com.auth.session.AuthOptions;
import com.auth.session.Profile;
import com.auth.session.RemoteAsset;
import com.plugin.core.service.model.SessionOptions;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps one host, presenter, tracker and callback for its whole life. The listener list only
 * grows, because nothing removes entries, so every listener added once receives every later
 * failure message.
 */
public class TrialActivator {

    /**
     * Assigned at the end of the static initializer rather than at declaration, because its name
     * comes from decodeString and that needs both string tables to exist first.
     */
    private static final Logger LOG;
    /**
     * Raw consumers that receive a message string; the string can be null when it comes from an
     * exception that carries no message.
     */
    private final List<Consumer<String>> listeners = new ArrayList<>();
    @NotNull private final LicenseHost host;
    /**
     * Built in the constructor rather than passed in; it supplies login state, credentials and the
     * product code.
     */
    @NotNull private final Presenter account;
    @NotNull private final EventTracker eventTracker;
    /**
     * Run after a successful activation and also by cancelTrial, so callers cannot tell the two
     * apart through this callback alone.
     */
    @NotNull private final Runnable onActivated;

    /**
     * Fifteen slots filled once by the static initializer; a slot left null makes decodeString
     * return an empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache with the same indexes as encodedStrings; a slot is filled the first time
     * decodeString succeeds for it.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table from length-prefixed chunks of two blobs.
    static {
        // Its low 32 bits become the shared seed that decodeString combines with the other two
        // arguments for the logger name.
        long seed = 33120073939224L;
        String[] strings = new String[15];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // Only the first chunk has a fixed length; each later length is read from the character
        // right after the previous chunk.
        int chunkLength = 22;
        // Starts at -1 because every pass increments before slicing, so the first chunk begins at
        // 0 and each later pass steps over the length character.
        int position = -1;
        int key = 26;
        boolean secondBlob = false;
        // Runs while the current blob has characters; the first blob uses key 26 and the second
        // uses key 18.
        while (blobLength > 0) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mix;
                // Each character is XORed with key ^ mix, where mix cycles through seven values by
                // position. For example, index 9 gives 9 % 7 = 2, so mix is 49, and with key 26
                // the mask is 26 ^ 49 = 43.
                switch (index % 7) {
                    case 0: mix = 32; break;
                    case 1: mix = 30; break;
                    case 2: mix = 49; break;
                    case 3: mix = 44; break;
                    case 4: mix = 11; break;
                    case 5: mix = 41; break;
                    default: mix = 9; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mix));
                index++;
            } while (index < chars.length);
            // Interned so that equal decoded strings share one instance.
            strings[count++] = new String(chars).intern();
            // Moves past the chunk just read; if the blob continues, the character found there is
            // the next chunk length, and the next increment skips it.
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // After the second blob ends the loop stops; after the first it restarts on the second
            // blob with chunk length 15 and key 18.
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = 15;
            position = -1;
            key = 18;
            secondBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[15];
        // Must be the last step, since decodeString reads encodedStrings and decodedStrings, which
        // were assigned just above.
        LOG = Logger.getInstance(decodeString(-1581097410 - 141, -1581097410 - -2382, (int) seed));
    }

    /**
     * Only keeps the host, tracker and callback; the presenter is created here from the host
     * context with AuthOptions.OTHER.
     */
    public TrialActivator(@NotNull LicenseHost host, @NotNull EventTracker eventTracker, @NotNull Runnable onActivated) {
        this.host = host;
        this.account = new DefaultPresenter(host.getContext(), AuthOptions.OTHER);
        this.onActivated = onActivated;
        this.eventTracker = eventTracker;
    }

    /**
     * Both names are read from the IDE's shadow application info, so they describe the running IDE
     * rather than this plugin.
     */
    @NlsSafe
    public @NotNull String getFullApplicationName() {
        return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    }

    public @NotNull String getVersionName() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    /**
     * Packs keyHigh into bits 48–63, keyMid into bits 32–47 and keyLow into bits 0–31. For
     * example, 1, 2 and 3 give 0x0001000200000003 before the XOR. The shifts clear sign extension,
     * so a negative short or int cannot spill into the higher parts. The event is tracked before
     * the browser opens the trial page built from the host scheduler.
     */
    public void openTrialPage(char keyHigh, short keyMid, int keyLow) {
        // The three parts are packed back into one 48-bit key.
        long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x1a72437f0005L;
        eventTracker.trackEvent(key, TrialEvent.StartTrialDialogLink);
        BrowserUtil.browse(AppState.getInstance().getUrls().trialPageUrl(host.getScheduler(), false));
    }

    /**
     * trialTask runs synchronously on the caller's thread; the license lookup then runs on a
     * pooled thread. finishActivation runs on the event thread after either outcome, except when
     * the application is no longer active.
     */
    public void activateTrial(long key, Runnable trialTask, Runnable finishActivation) {
        long trackKey = key ^ 0xe5adca4ed88L;
        long taskKey = key ^ 0x3920a3acd69dL;
        eventTracker.trackTrialStarted(trackKey);
        trialTask.run();
        // taskKey is split so its top 16 bits, middle 16 bits and low 32 bits go to
        // runInBackground as separate arguments.
        runInBackground((char) (taskKey >>> 48), () -> {
            // Built and split on the pooled thread; obtainLicense packs the three parts back into
            // the same 64-bit value.
            long licenseKey = 0x2fa7655717aaL ^ 0x4fc39a760ec1L;
            return obtainLicense((char) (licenseKey >>> 48), (short) (licenseKey << 16 >>> 48), (int) (licenseKey << 32 >>> 32));
        }, (Consumer<LicenseResult>) result -> {
            long seed = 56420380512908L;
            long resultKey = seed ^ 0x4106e96a6e9cL;
            long reportKey = seed ^ 0x56f7dee6f807L;
            // Returns before listeners or finishActivation run, so callers waiting on
            // finishActivation get no call in this case.
            if (!AppSupport.isActive()) {
                return;
            }

            // A result without a provider is logged and reported to listeners as
            // TrialResult.Other; the host asset is left unchanged.
            if (result.provider == null) {
                LOG.error(decodeString(-1690147650 - -20837, 1690147650 - 16425, (int) seed));
                notifyListeners(Messages.format(decodeString(-1690147650 - -20836, -1690147650 - -12291, (int) seed), new Object[0]),
                        TrialResult.Other, resultKey);
                return;
            }

            try {
                // The order is store the asset, run the activation callback, open the report page,
                // then mark the host inactive; an exception at any step skips the steps after it.
                host.setAsset(host.getScheduler(), result.asset);

                onActivated.run();

                openReportUrl((char) (reportKey >>> 48), (short) (reportKey << 16 >>> 48), (int) (reportKey << 32 >>> 32));
                host.setActive(false);
            } catch (Exception ex) {
                LOG.error(ex);
                notifyListeners(ex.getMessage(), TrialResult.Other, resultKey);
            } finally {
                // Runs once a provider was present, whether activation succeeded or threw.
                finishActivation.run();
            }
        }, (short) (taskKey << 16 >>> 48), (int) (taskKey << 32 >>> 32), (Consumer<Exception>) ex -> {
            long resultKey = 0x6675d760fe7bL ^ 0x14235ab7826bL;
            // Handles exceptions thrown by the callable. When isNotTesting is true, any
            // LicenseException counts as not supported and the raw message is kept. Otherwise only
            // TrialNotSupportedException counts, and a non-empty user message from a
            // LicenseException replaces the raw message.
            boolean b0 = AppSupport.isNotTesting();
            LOG.error(ex);
            String message = ex.getMessage();
            boolean notSupported;
            if (b0) {
                notSupported = ex instanceof LicenseException;
            } else {
                if (ex instanceof LicenseException && !StringUtil.isEmpty(((LicenseException) ex).getUserMessage())) {
                    message = ((LicenseException) ex).getUserMessage();
                }
                notSupported = ex instanceof TrialNotSupportedException;
            }
            TrialResult paymentResult = notSupported ? TrialResult.TrialNotSupported : TrialResult.Other;

            notifyListeners(message, paymentResult, resultKey);
            // Called after the listeners have been notified, so they see the failure before the
            // caller is told the activation has finished.
            finishActivation.run();
        });
    }

    /**
     * Uses the same 64-bit packing as openTrialPage, then passes the key to the report URL builder
     * along with the job id, build number and product code.
     */
    private void openReportUrl(char keyHigh, short keyMid, int keyLow) {
        long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x45c16cd51dc8L;
        boolean b0 = AppSupport.isNotTesting();
        AppState appState = AppState.getInstance();
        String buildNumber = Integer.toString(appState.getBuildInfo().getBuildNumber());
        TaskScheduler taskScheduler = host.getScheduler();
        // When isNotTesting is false and the host has no scheduler, the job id is null and the
        // builder receives null.
        String jobId = b0 || taskScheduler != null ? taskScheduler.getId() : null;
        String productCode = account.getCredentials().getProductCode();

        String reportUrl = appState.getUrls().getReportUrls().build(jobId, buildNumber, productCode, key);
        // With isNotTesting false, a null URL opens nothing; with it true, the URL is opened
        // without that check.
        if (b0 || reportUrl != null) {
            BrowserUtil.browse(reportUrl);
        }
    }

    /**
     * Tracks the cancellation and then runs the same callback as a successful activation.
     */
    public void cancelTrial(long key) {
        eventTracker.trackTrialCancelled(key ^ 0x7fdd2b1561cfL);
        onActivated.run();
    }

    /**
     * The tracking call gets dialogKey split into three parts; the IDE proxy settings dialog then
     * opens with the given owner.
     */
    public void openProxySettings(JComponent owner, long key) {
        long dialogKey = key ^ 0x769fc3cb42abL;
        eventTracker.trackDialogEvent((char) (dialogKey >>> 48), (short) (dialogKey << 16 >>> 48), TrialDialog.StartTrialDialog,
                (int) (dialogKey << 32 >>> 32));
        HttpConfigurable.editConfigurable(owner);
    }

    /**
     * Appends without a duplicate check, so a consumer added twice is called twice for each
     * message.
     */
    public void addListener(Consumer consumer, long key) {
        listeners.add(consumer);
    }

    /**
     * Picks a source by login state. With isNotTesting false and a logged-in account, it
     * configures the first session provider found with the account credentials and returns its
     * remote asset. In every other case it uses a profile provider. Missing providers throw
     * TrialNotSupportedException only when isNotTesting is false.
     */
    private LicenseResult obtainLicense(char keyHigh, short keyMid, int keyLow) throws LicenseException {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long sessionKey = key ^ 0x13c82b130967L;
        long profileKey = key ^ 0x59e403ac3eceL;
        boolean b0 = AppSupport.isNotTesting();

        // When isNotTesting is true this branch is skipped even for a logged-in account.
        if (!b0 && account.getLoginState() == LoginState.LOGGED_IN) {
            AssetFactory session = findSession(host, sessionKey);
            if (session == null) {
                throw new TrialNotSupportedException(Messages.format(
                        decodeString(14548770 + (char) -16732, 14548770 + (char) -22913, (int) key), new Object[0]));
            }
            Credentials credentials = account.getCredentials();
            // The session is configured before getRemoteAsset is called, so the asset reflects
            // these credentials.
            session.configure(new SessionOptions(credentials, true, Collections.emptyList()));
            RemoteAsset remoteAsset = session.getRemoteAsset();
            return new LicenseResult(session, remoteAsset);
        }
        // profileKey is split into its top 16, middle 16 and low 32 bits to match findProfile's
        // parameters.
        Profile profile = findProfile((char) (profileKey >>> 48), host, (short) (profileKey << 16 >>> 48), (int) (profileKey << 32 >>> 32));
        if (!b0) {
            if (profile == null) {
                throw new TrialNotSupportedException(Messages.format(
                        decodeString(14548770 + (char) -16731, 14548770 + (char) -15672, (int) key), new Object[0]));
            }
            // When isNotTesting is false, the profile is switched to its default selection before
            // its asset is read.
            profile.select(profile.getDefaultSelection());
        }
        Asset asset = profile.getAsset();
        return new LicenseResult(profile, asset);
    }

    /**
     * Tracks the result first, then calls each listener in the order added, on the caller's
     * thread.
     */
    private void notifyListeners(String message, TrialResult result, long key) {
        eventTracker.trackResult(key ^ 0xf93cc87e613L, result);
        listeners.forEach(listener -> listener.accept(message));
    }

    /**
     * Returns any provider that is an AssetFactory, or null if none is; with several matches,
     * findAny does not fix which one is returned.
     */
    private static AssetFactory findSession(LicenseHost app, long key) {
        return app.getProviders(app.getScheduler())
                .stream()
                .filter(t -> t instanceof AssetFactory)
                .map(t -> (AssetFactory) t)
                .findAny()
                .orElse(null);
    }

    /**
     * Same lookup as findSession, but for Profile providers; it returns null when no provider
     * matches.
     */
    private static Profile findProfile(char keyHigh, LicenseHost host, short keyMid, int keyLow) {
        return host.getProviders(host.getScheduler())
                .stream()
                .filter(t -> t instanceof Profile)
                .map(t -> (Profile) t)
                .findAny()
                .orElse(null);
    }

    /**
     * Runs the callable on the IDE's pooled thread pool and hands either its result or its
     * exception to the Swing event thread through invokeLater. Both consumers therefore run on the
     * UI thread, and only one of them runs for each call.
     */
    private static void runInBackground(char keyHigh, Callable callable, Consumer consumer, short keyMid, int keyLow, Consumer onError) {
        Application application = ApplicationManager.getApplication();
        application.executeOnPooledThread(() -> {
            try {
                Object result = callable.call();
                // invokeLater moves the result to the event thread, so the consumer can touch UI
                // state.
                SwingUtilities.invokeLater(() -> consumer.accept(result));
            } catch (Exception ex) {
                SwingUtilities.invokeLater(() -> onError.accept(ex));
            }
        });
    }

    /**
     * Decodes and caches one table entry. The index comes from indexSeed and sharedSeed, and the
     * two starting keys come from keySeed ^ sharedSeed, offset by a mask chosen from the first
     * encoded character.
     */
    private static String decodeString(int indexSeed, int keySeed, int sharedSeed) {
        // Keeps the low 16 bits of the combined seeds; the result must fall in 0–14, because both
        // tables have 15 slots and any other index throws.
        final int index = (indexSeed ^ sharedSeed ^ 0xffffa4ad) & 0xffff;

        if (decodedStrings[index] != null) {
            return decodedStrings[index];
        }

        final String encodedString = encodedStrings[index];
        // A missing entry yields an empty string that is not cached, so later calls with this
        // index check again.
        if (encodedString == null) return "";
        final char[] encodedChars = encodedString.toCharArray();

        final int mask;
        // Uses the low byte of the first encoded character to pick a mask from a fixed 256-entry
        // table.
        switch (encodedChars[0] & 0xff) {
            case 0: mask = 181; break;
            case 1: mask = 226; break;
            case 2: mask = 146; break;
            case 3: mask = 72; break;
            case 4: mask = 149; break;
            case 5: mask = 118; break;
            case 6: mask = 119; break;
            case 7: mask = 170; break;
            case 8: mask = 78; break;
            case 9: mask = 22; break;
            case 10: mask = 201; break;
            case 11: mask = 27; break;
            case 12: mask = 162; break;
            case 13: mask = 147; break;
            case 14: mask = 35; break;
            case 15: mask = 252; break;
            case 16: mask = 29; break;
            case 17: mask = 213; break;
            case 18: mask = 121; break;
            case 19: mask = 126; break;
            case 20: mask = 138; break;
            case 21: mask = 103; break;
            case 22: mask = 219; break;
            case 23: mask = 34; break;
            case 24: mask = 179; break;
            case 25: mask = 173; break;
            case 26: mask = 155; break;
            case 27: mask = 250; break;
            case 28: mask = 227; break;
            case 29: mask = 117; break;
            case 30: mask = 58; break;
            case 31: mask = 5; break;
            case 32: mask = 44; break;
            case 33: mask = 28; break;
            case 34: mask = 243; break;
            case 35: mask = 74; break;
            case 36: mask = 90; break;
            case 37: mask = 40; break;
            case 38: mask = 51; break;
            case 39: mask = 69; break;
            case 40: mask = 150; break;
            case 41: mask = 79; break;
            case 42: mask = 191; break;
            case 43: mask = 114; break;
            case 44: mask = 45; break;
            case 45: mask = 208; break;
            case 46: mask = 205; break;
            case 47: mask = 93; break;
            case 48: mask = 245; break;
            case 49: mask = 123; break;
            case 50: mask = 124; break;
            case 51: mask = 52; break;
            case 52: mask = 49; break;
            case 53: mask = 165; break;
            case 54: mask = 3; break;
            case 55: mask = 234; break;
            case 56: mask = 221; break;
            case 57: mask = 175; break;
            case 58: mask = 139; break;
            case 59: mask = 187; break;
            case 60: mask = 17; break;
            case 61: mask = 202; break;
            case 62: mask = 81; break;
            case 63: mask = 235; break;
            case 64: mask = 133; break;
            case 65: mask = 102; break;
            case 66: mask = 75; break;
            case 67: mask = 65; break;
            case 68: mask = 189; break;
            case 69: mask = 14; break;
            case 70: mask = 23; break;
            case 71: mask = 109; break;
            case 72: mask = 38; break;
            case 73: mask = 209; break;
            case 74: mask = 158; break;
            case 75: mask = 64; break;
            case 76: mask = 98; break;
            case 77: mask = 176; break;
            case 78: mask = 33; break;
            case 79: mask = 129; break;
            case 80: mask = 143; break;
            case 81: mask = 89; break;
            case 82: mask = 184; break;
            case 83: mask = 247; break;
            case 84: mask = 85; break;
            case 85: mask = 0; break;
            case 86: mask = 249; break;
            case 87: mask = 233; break;
            case 88: mask = 112; break;
            case 89: mask = 156; break;
            case 90: mask = 55; break;
            case 91: mask = 70; break;
            case 92: mask = 217; break;
            case 93: mask = 47; break;
            case 94: mask = 238; break;
            case 95: mask = 151; break;
            case 96: mask = 140; break;
            case 97: mask = 91; break;
            case 98: mask = 105; break;
            case 99: mask = 43; break;
            case 100: mask = 16; break;
            case 101: mask = 148; break;
            case 102: mask = 6; break;
            case 103: mask = 214; break;
            case 104: mask = 4; break;
            case 105: mask = 110; break;
            case 106: mask = 230; break;
            case 107: mask = 8; break;
            case 108: mask = 186; break;
            case 109: mask = 37; break;
            case 110: mask = 240; break;
            case 111: mask = 232; break;
            case 112: mask = 104; break;
            case 113: mask = 196; break;
            case 114: mask = 174; break;
            case 115: mask = 61; break;
            case 116: mask = 36; break;
            case 117: mask = 26; break;
            case 118: mask = 246; break;
            case 119: mask = 63; break;
            case 120: mask = 80; break;
            case 121: mask = 166; break;
            case 122: mask = 97; break;
            case 123: mask = 100; break;
            case 124: mask = 212; break;
            case 125: mask = 30; break;
            case 126: mask = 48; break;
            case 127: mask = 211; break;
            case 128: mask = 62; break;
            case 129: mask = 198; break;
            case 130: mask = 15; break;
            case 131: mask = 200; break;
            case 132: mask = 2; break;
            case 133: mask = 203; break;
            case 134: mask = 122; break;
            case 135: mask = 57; break;
            case 136: mask = 94; break;
            case 137: mask = 222; break;
            case 138: mask = 152; break;
            case 139: mask = 236; break;
            case 140: mask = 130; break;
            case 141: mask = 136; break;
            case 142: mask = 171; break;
            case 143: mask = 73; break;
            case 144: mask = 24; break;
            case 145: mask = 141; break;
            case 146: mask = 116; break;
            case 147: mask = 199; break;
            case 148: mask = 25; break;
            case 149: mask = 108; break;
            case 150: mask = 59; break;
            case 151: mask = 154; break;
            case 152: mask = 218; break;
            case 153: mask = 7; break;
            case 154: mask = 242; break;
            case 155: mask = 161; break;
            case 156: mask = 137; break;
            case 157: mask = 182; break;
            case 158: mask = 228; break;
            case 159: mask = 10; break;
            case 160: mask = 254; break;
            case 161: mask = 144; break;
            case 162: mask = 113; break;
            case 163: mask = 157; break;
            case 164: mask = 253; break;
            case 165: mask = 177; break;
            case 166: mask = 20; break;
            case 167: mask = 244; break;
            case 168: mask = 216; break;
            case 169: mask = 115; break;
            case 170: mask = 159; break;
            case 171: mask = 82; break;
            case 172: mask = 1; break;
            case 173: mask = 19; break;
            case 174: mask = 131; break;
            case 175: mask = 87; break;
            case 176: mask = 107; break;
            case 177: mask = 31; break;
            case 178: mask = 224; break;
            case 179: mask = 167; break;
            case 180: mask = 241; break;
            case 181: mask = 160; break;
            case 182: mask = 225; break;
            case 183: mask = 18; break;
            case 184: mask = 195; break;
            case 185: mask = 88; break;
            case 186: mask = 50; break;
            case 187: mask = 60; break;
            case 188: mask = 237; break;
            case 189: mask = 92; break;
            case 190: mask = 192; break;
            case 191: mask = 128; break;
            case 192: mask = 204; break;
            case 193: mask = 188; break;
            case 194: mask = 248; break;
            case 195: mask = 145; break;
            case 196: mask = 194; break;
            case 197: mask = 39; break;
            case 198: mask = 120; break;
            case 199: mask = 77; break;
            case 200: mask = 54; break;
            case 201: mask = 178; break;
            case 202: mask = 96; break;
            case 203: mask = 99; break;
            case 204: mask = 172; break;
            case 205: mask = 206; break;
            case 206: mask = 46; break;
            case 207: mask = 132; break;
            case 208: mask = 13; break;
            case 209: mask = 32; break;
            case 210: mask = 197; break;
            case 211: mask = 135; break;
            case 212: mask = 142; break;
            case 213: mask = 56; break;
            case 214: mask = 95; break;
            case 215: mask = 134; break;
            case 216: mask = 106; break;
            case 217: mask = 67; break;
            case 218: mask = 185; break;
            case 219: mask = 210; break;
            case 220: mask = 42; break;
            case 221: mask = 111; break;
            case 222: mask = 127; break;
            case 223: mask = 163; break;
            case 224: mask = 180; break;
            case 225: mask = 207; break;
            case 226: mask = 193; break;
            case 227: mask = 164; break;
            case 228: mask = 229; break;
            case 229: mask = 183; break;
            case 230: mask = 239; break;
            case 231: mask = 86; break;
            case 232: mask = 125; break;
            case 233: mask = 41; break;
            case 234: mask = 12; break;
            case 235: mask = 101; break;
            case 236: mask = 169; break;
            case 237: mask = 83; break;
            case 238: mask = 223; break;
            case 239: mask = 220; break;
            case 240: mask = 255; break;
            case 241: mask = 9; break;
            case 242: mask = 84; break;
            case 243: mask = 53; break;
            case 244: mask = 71; break;
            case 245: mask = 168; break;
            case 246: mask = 231; break;
            case 247: mask = 76; break;
            case 248: mask = 251; break;
            case 249: mask = 153; break;
            case 250: mask = 68; break;
            case 251: mask = 190; break;
            case 252: mask = 215; break;
            case 253: mask = 21; break;
            case 254: mask = 66; break;
            default: mask = 11; break;
        }

        final int seed = keySeed ^ sharedSeed;
        // Wraps into 0–255. For example, a low seed byte of 10 and a mask of 20 give -10, which
        // becomes 246.
        int key0 = (seed & 0xff) - mask;
        if (key0 < 0) {
            key0 += 256;
        }
        // Takes the second byte of the seed and wraps it the same way as key0.
        int key1 = ((seed & 0xffff) >>> 8) - mask;
        if (key1 < 0) {
            key1 += 256;
        }

        // Even and odd positions use separate rolling keys fed by the decoded characters.
        for (int j = 0; j < encodedChars.length; j++) {
            if ((j % 2) == 0) {
                encodedChars[j] = (char) (encodedChars[j] ^ key0);
                // Rotates the 8-bit key right by 3 and XORs in the character just decoded, so each
                // key depends on all earlier output at its parity. For example, key 0x01 rotates
                // to 0x20.
                key0 = ((key0 >>> 3 | key0 << 5) ^ encodedChars[j]) & 0xff;
            } else {
                encodedChars[j] = (char) (encodedChars[j] ^ key1);
                key1 = ((key1 >>> 3 | key1 << 5) ^ encodedChars[j]) & 0xff;
            }
        }

        // Caches the interned result, so later calls with the same index return this instance
        // without decoding again.
        decodedStrings[index] = new String(encodedChars).intern();
        return decodedStrings[index];
    }
}
