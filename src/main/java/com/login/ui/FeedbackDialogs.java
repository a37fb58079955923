/*
 * Shows the IDE's modal login and EAP consent dialogs, with the application version shown in each
 * dialog's title. Each public entry point XORs its incoming long with its own constant and checks
 * its arguments through reportNullArgument, which always throws. It then builds a DialogWrapper
 * through createDialog, buildDialog or buildConsentDialog, and all three end in prepareDialog,
 * which applies the shared size, background, title and close listener. Consent lookup, dialog
 * construction and result continuation are invoked through ReflectionHelper.findMethod, keyed by
 * those derived longs, so the value reaching each step depends on the whole call path. The two
 * static string arrays are shared state: the static initializer fills the first once, and
 * decodeString fills the second lazily for every message and title lookup.
 */
package com.login.ui;

import com.P.F.P.license.FeedbackResult;
import com.P.F.P.license.ReflectionHelper;
import com.auth.profile.FeedbackResponse;
import com.auth.session.AccessTokenFuture;
import com.auth.session.AuthOptions;
import com.auth.session.AuthService;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.ui.laf.LafManagerImpl;
import com.intellij.idea.SplashManagerKt;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.ui.JBColor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has no instance members; every entry point is static and takes the caller's long as the starting
 * point for the keys derived further down.
 */
public final class FeedbackDialogs {
    /**
     * Fifteen-slot table written once by the static initializer, in the order the chunks were
     * read; decodeString reads it by index and never writes it.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Same size as ENCODED_STRINGS and starts all null; decodeString stores each decoded entry
     * here the first time that index is asked for, so later calls return the cached, interned
     * string.
     */
    private static final String[] DECODED_STRINGS;

    // Unpacks the two encoded string blocks into the lookup table used by decodeString
    static {
        // Fixed at 15 slots, and count rises by one per chunk, so the two blocks together may hold
        // at most 15 chunks before the store below would go out of bounds.
        String[] decoded = new String[15];
        int count = 0;
        // Holds the block being unpacked; packedLength is the loop bound, and both are swapped out
        // when the first block runs out.
        String packed = "";
        int packedLength = ""
                .length();
        // Only the first chunk's length comes from this constant. Each later chunk is preceded by
        // one char that gives its length: after an 18-char chunk at 0..17, offset becomes 18, the
        // length is read at 18, and the next pass increments offset to 19 before slicing.
        char chunkLength = '\u0012';
        // Starts at -1 so the increment at the top of the loop lands on 0 for the first chunk,
        // matching the one-char skip that later chunks need past their length prefix.
        int offset = -1;
        // Mixed into every character's mask for this block; the second block switches it to 91, so
        // the same mask table yields different bytes per block.
        int key = 4;
        // Lets the loop run over exactly two blocks: set when the first block is exhausted and
        // checked when the second one is.
        boolean lastBlock = false;
        // The test is re-evaluated after the switch to the second block, so that block is only
        // walked if its length is positive.
        while (packedLength > 0) {
            // Steps past the length char that precedes every chunk except the first; the substring
            // below then starts on the chunk's first character.
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask cycles through seven values by position within the chunk, so character
                // 7 reuses the mask of character 0; for position 9, 9 % 7 = 2 selects 22.
                switch (position % 7) {
                    case 0: {
                        mask = 85;
                        break;
                    }
                    case 1: {
                        mask = 126;
                        break;
                    }
                    case 2: {
                        mask = 22;
                        break;
                    }
                    case 3: {
                        mask = 33;
                        break;
                    }
                    case 4: {
                        mask = 74;
                        break;
                    }
                    case 5: {
                        mask = 14;
                        break;
                    }
                    default: {
                        mask = 49;
                        break;
                    }
                }
                // XOR with key ^ mask is its own inverse. For the first block's character 0 the
                // factor is 4 ^ 85 = 81, and applying the same XOR again would restore the input.
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            // Interned and stored in arrival order across both blocks, so the second block's first
            // chunk takes the slot right after the first block's last chunk.
            decoded[count++] = new String(chars).intern();
            // Moves offset to the end of the chunk; if data remains, the char there is the next
            // chunk's length, and the loop's leading increment then skips it.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // Reached only when a block is used up; the second time through, the loop ends.
            if (lastBlock) {
                break;
            }
            // Switches to the second block with its own first-chunk length of 20 and key 91, and
            // resets offset so the next pass starts at 0.
            lastBlock = true;
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0014';
            offset = -1;
            key = 91;
        }
        // Publishes both arrays only after the loop finishes; DECODED_STRINGS starts empty and is
        // filled by decodeString.
        ENCODED_STRINGS = decoded;
        DECODED_STRINGS = new String[15];
    }

    /**
     * Opens the login dialog in the EAP context for a given version string, blocking in
     * dialogWrapper.show inside showContextDialogForVersion. A null appVersion is reported before
     * any UI work, and the catch rethrows that same exception instance through passThrough.
     */
    public static void showEapFeedback(long key, @NotNull @NlsSafe AuthService sessionManager, @NotNull @NlsSafe String appVersion) {
        try {
            // Each layer XORs its own constant into the incoming value, so
            // showContextDialogForVersion receives key ^ 0x39742395206c, not the caller's raw
            // value.
            long dialogKey = key ^ 0x39742395206cL;
            if (appVersion == null) {
                // reportNullArgument always throws, so a null version never reaches the delegate
                // call; 0 selects this method's text in the error message.
                reportNullArgument(0);
            }
            showContextDialogForVersion(dialogKey, sessionManager, DialogKind.EAPContext, appVersion);
            return;
        }
        catch (IllegalArgumentException iae) {
            throw passThrough(iae);
        }
    }

    /**
     * Shows the EAP feedback consent dialog only when findEapConsent returns a consent; when it
     * returns null nothing is shown and the splash is left as it is.
     */
    public static void showConsentDialog(@NotNull @NlsSafe String appVersion, long key) {
        // The consent lookup key is passed on split into two shorts and an int
        long consentKey = key ^ 0x65f6da663811L;
        // Bits 48–63 of consentKey; for 0x0001_0002_00000003 this gives keyHigh 1, keyMid 2 and
        // keyLow 3, which findEapConsent joins back into the same long.
        int keyHigh = (int) (consentKey >>> 48);
        // Shifting left 16 then unsigned right 48 isolates bits 32–47; the later cast to short may
        // make it negative, but findEapConsent masks the sign bits off again.
        int keyMid = (int) (consentKey << 16 >>> 48);
        int keyLow = (int) (consentKey << 32 >>> 32);
        // Derived from the original key, not from consentKey, so the dialog path and the consent
        // path each XOR their own constant into the same input.
        long dialogKey = key ^ 0x5d9cfce1b860L;
        try {
            if (appVersion == null) {
                reportNullArgument(1);
            }
        }
        catch (IllegalArgumentException iae) {
            throw passThrough(iae);
        }
        // Runs only after the null check, because reportNullArgument throws for a null version.
        Consent consent = findEapConsent((short) keyHigh, (short) keyMid, keyLow);
        if (consent != null) {
            // Built before the splash is hidden, so a failure while creating the dialog leaves the
            // splash untouched.
            DialogWrapper dialogWrapper = buildConsentDialog(appVersion, dialogKey, consent);
            // Hides the splash first, so it is gone by the time the dialog is shown.
            SplashManagerKt.hideSplash();
            dialogWrapper.show();
        }
    }

    /**
     * Same as showContextDialogForVersion, but the version comes from the running application
     * through getAppVersion.
     */
    public static void showContextDialog(long key, AuthService userSession, DialogKind dialogKind) {
        showContextDialogForVersion(key ^ 0xa02b348a268L, userSession, dialogKind, getAppVersion());
    }

    /**
     * Creates a fresh LoginViewImpl with EAP options via createDialog, then hides the splash and
     * shows the dialog; dialogKind only selects the context that LoginDialog is built with.
     */
    public static void showContextDialogForVersion(long key, AuthService userSession, @NotNull @NlsSafe DialogKind dialogKind, @NotNull @NlsSafe String appVersion) {
        long dialogKey = key ^ 0x47ee27f252bcL;
        try {
            if (appVersion == null) {
                // Index 2 identifies this method in the IllegalArgumentException message.
                reportNullArgument(2);
            }
        }
        catch (IllegalArgumentException iae) {
            throw passThrough(iae);
        }
        DialogWrapper dialogWrapper = createDialog(userSession, dialogKind, dialogKey, appVersion);
        SplashManagerKt.hideSplash();
        dialogWrapper.show();
    }

    /**
     * Uses the running application's version and passes feedbackText through unchanged, so null is
     * allowed here.
     */
    public static void showLoginDialog(long key, AccountManager loginView, boolean loginFlag, @Nullable String feedbackText) {
        showLoginDialogFor(key ^ 0x7e4bdfcdcb3aL, loginView, loginFlag, feedbackText, getAppVersion());
    }

    /**
     * Uses the caller's AccountManager instead of creating one, builds the dialog with
     * ManualLoginContext, and then pushes the login state into that view. The order matters: the
     * view is already attached to the dialog when applyLoginState runs, and the dialog becomes
     * visible only after that.
     */
    public static void showLoginDialogFor(long key, AccountManager loginView, boolean loginFlag, @Nullable @NotNull @NlsSafe String feedbackText,
            @NotNull @NlsSafe String appVersion) {
        try {
            // dialogKey and stateKey both derive from the same input with different constants, so
            // the dialog build and the state call get unrelated values.
            long dialogKey = key ^ 0x68a6cfced9d2L;
            long stateKey = key ^ 0x1478b5733649L;
            // Split into 16, 16 and 32 bits, in the same layout showConsentDialog uses, for the
            // short-short-int parameters of applyLoginState.
            int keyHigh = (int) (stateKey >>> 48);
            int keyMid = (int) (stateKey << 16 >>> 48);
            int keyLow = (int) (stateKey << 32 >>> 32);
            if (appVersion == null) {
                reportNullArgument(3);
            }
            DialogWrapper dialogWrapper = buildDialog(loginView, DialogKind.ManualLoginContext, appVersion, dialogKey);
            // The two shorts and the int are interleaved with the real arguments; loginFlag and
            // feedbackText are passed through as given, and feedbackText may be null.
            loginView.applyLoginState((short) keyHigh, loginFlag, (short) keyMid, feedbackText, keyLow);
            dialogWrapper.show();
            return;
        }
        catch (IllegalArgumentException iae) {
            throw passThrough(iae);
        }
    }

    /**
     * Returns at once with an incomplete future; the dialog is created later on the event dispatch
     * thread, and the future is passed to a ResultListener attached to the new view.
     */
    private static CompletableFuture<FeedbackResult<FeedbackResponse>> loadFeedbackAsync(AuthService sessionManager, AuthOptions listener, boolean loginFlag,
            @Nullable String description, @NotNull @NlsSafe String appVersion) {
        if (appVersion == null) {
            // Checked on the calling thread, so a null version fails before anything is queued and
            // before a future exists.
            reportNullArgument(6);
        }
        CompletableFuture<FeedbackResult<FeedbackResponse>> future = new CompletableFuture<>();
        // invokeLater defers all Swing work to the event dispatch thread, so this method may be
        // called from a background thread that then waits on the returned future.
        SwingUtilities.invokeLater(() -> {
            // A fixed seed, so the listener and dialog keys derived below are the same on every
            // call and do not depend on any caller value.
            long seed = 9172310101780L;
            long listenerKey = seed ^ 0x5cde2b3879baL;
            // Same 16/16/32 split as elsewhere, for setResultListener's short-short-int
            // parameters.
            int keyHigh = (int) (listenerKey >>> 48);
            int keyMid = (int) (listenerKey << 16 >>> 48);
            int keyLow = (int) (listenerKey << 32 >>> 32);
            long dialogKey = seed ^ 0x31216771c2f1L;
            // Each call gets a new view bound to the given session and options, so results from
            // separate calls never share a listener.
            AccountManager loginView = new LoginViewImpl(sessionManager, listener);
            // The listener is attached before showLoginDialogFor runs, so the view has it in place
            // before the dialog is shown.
            loginView.setResultListener((short) keyHigh, new ResultListener(future), (short) keyMid, keyLow);
            // Goes through showLoginDialogFor, which applies loginFlag and description to the view
            // before showing the dialog.
            showLoginDialogFor(dialogKey, loginView, loginFlag, description, appVersion);
        });
        return future;
    }

    @NlsSafe
    private static String getAppVersion() {
        // Reads the version name from ApplicationInfoImpl's shadow instance; every entry point
        // without an explicit version uses this value as the dialog title argument.
        ApplicationInfoImpl shadowInstance = ApplicationInfoImpl.getShadowInstance();
        return shadowInstance.getVersionName();
    }

    // True when there is no usable result, no token in it, or the result reports an error
    private static boolean requiresLogin(FeedbackResult<FeedbackResponse> result) {
        // A null result and a result with no value are handled the same way, so
        // continueAfterResult sends both back to login.
        if (result == null || result.getValue() == null) {
            return true;
        }
        // A value without a token also forces login, even when the result reports no error.
        if (result.getValue().getToken() == null) {
            return true;
        }
        // Reached only with a token present; the outcome then depends solely on the result's error
        // flag.
        return result.hasError();
    }

    @Nullable
    static Consent findEapConsent(short keyHigh, short keyMid, int keyLow) {
        try {
            // Rebuilds the 64-bit key from its parts: keyHigh fills bits 48–63, keyMid is shifted
            // up and then unsigned-shifted down into bits 32–47 so its sign extension drops out,
            // and keyLow is masked to bits 0–31.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            // getConsents returns a pair; only its first element is used, as a raw List.
            List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
                    .getFirst();
            // Each reflected call here takes no arguments, so a fresh empty argument array is
            // requested before each one.
            Object[] arguments = ReflectionHelper.noArguments();
            Method method = ReflectionHelper.findMethod(-3638045481754348110L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) method.invoke(consents, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.noArguments();
            method = ReflectionHelper.findMethod(-3638521402484064379L, key);
            boolean present;
            try {
                present = (Boolean) method.invoke(iterator, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When the iterator reports nothing, the caller gets null and showConsentDialog shows
            // nothing.
            if (!present) {
                return null;
            }
            arguments = ReflectionHelper.noArguments();
            method = ReflectionHelper.findMethod(-3638447551583838986L, key);
            try {
                return (Consent) method.invoke(iterator, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always builds the view with AuthOptions.EAP; only the dialog kind and version vary between
     * callers.
     */
    private static DialogWrapper createDialog(AuthService userSession, DialogKind dialogKind, long key, @NotNull @NlsSafe String appVersion) {
        long dialogKey = key ^ 0x5f7aad0f7200L;
        if (appVersion == null) {
            reportNullArgument(7);
        }
        // A new view per dialog, bound to the given session.
        LoginViewImpl loginViewImpl = new LoginViewImpl(userSession, AuthOptions.EAP);
        return buildDialog(loginViewImpl, dialogKind, appVersion, dialogKey);
    }

    /**
     * Wraps LoginDialog construction in a Supplier, so the dialog is created inside prepareDialog
     * after the macOS font defaults have been applied.
     */
    private static DialogWrapper buildDialog(AccountManager loginView, DialogKind dialogKind, @NotNull @NlsSafe String appVersion, long key) {
        long dialogKey = key ^ 0x6fa34cef40f1L;
        if (appVersion == null) {
            reportNullArgument(8);
        }
        // The lambda captures loginView, dialogKind and appVersion; its constant XOR is evaluated
        // each time the supplier runs.
        return prepareDialog(dialogKey, appVersion, () -> new LoginDialog(loginView, 0x1369669984f8L ^ 0x61d01a0268adL, dialogKind, appVersion));
    }

    /**
     * Same shape as buildDialog, but the supplier creates a ConsentDialogFactory from the version
     * and the consent found by findEapConsent.
     */
    private static DialogWrapper buildConsentDialog(@NotNull @NlsSafe String appVersion, long key, Consent consent) {
        long dialogKey = key ^ 0x2ef62b9f1906L;
        if (appVersion == null) {
            reportNullArgument(9);
        }
        return prepareDialog(dialogKey, appVersion, () -> new ConsentDialogFactory(appVersion, consent, 0x5f7e3fe8e107L ^ 0x1c62cf7886d5L));
    }

    /**
     * Shared finishing step for every dialog. It checks both arguments, installs macOS fonts when
     * needed, runs the factory through a reflected call on the Supplier, then sets a fixed size
     * and background, disables resizing, sets the title and adds a close listener. Any failure is
     * rethrown unchecked.
     */
    private static DialogWrapper prepareDialog(long key, @NotNull @NlsSafe String appVersion, @NotNull Supplier<DialogWrapper> dialogFactory) {
        try {
            if (appVersion == null) {
                reportNullArgument(10);
            }
            if (dialogFactory == null) {
                // Index 11 is the only check on a Supplier rather than a String, and
                // reportNullArgument uses a different first message argument for it.
                reportNullArgument(11);
            }
            // The font defaults are changed before the factory runs, so the dialog is created
            // after the change; on other systems this step is skipped.
            if (SystemInfoRt.isMac) {
                LafManagerImpl.installMacOSXFonts(UIManager.getDefaults());
            }
            Object[] arguments = ReflectionHelper.noArguments();
            // The reflected call goes to the Supplier itself, with no arguments; its result is
            // cast to DialogWrapper below, so a factory returning anything else fails with a
            // ClassCastException that the outer catch rethrows.
            Method method = ReflectionHelper.findMethod(6118569499370822109L, key);
            Object created;
            try {
                created = method.invoke(dialogFactory, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DialogWrapper dialogWrapper = (DialogWrapper) created;
            // Every dialog built here is 600 by 500 and cannot be resized.
            dialogWrapper.setSize(600, 500);
            // The content panel and the root pane both get the theme background, so no default
            // colour shows around the content.
            dialogWrapper.getContentPanel().setBackground(JBColor.background());
            dialogWrapper.getRootPane().setBackground(JBColor.background());
            dialogWrapper.setResizable(false);
            // The message key comes from decodeString, with the int-truncated dialog key as its
            // last argument, and appVersion is the single format argument of the title.
            dialogWrapper.setTitle(IdeBundle.message(decodeString(2082046950 - 9775, 2082046950 - 1001, (int) key), new Object[]{appVersion}));
            // Attached last, once the dialog is fully configured; the listener holds the dialog it
            // belongs to.
            dialogWrapper.getWindow().addWindowListener(new WindowCloseListener(dialogWrapper));
            return dialogWrapper;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Waits at most 30000 ms, that is 30 seconds, on the token future and returns its value as a
     * raw FeedbackResult.
     */
    private static FeedbackResult awaitResult(AccessTokenFuture futureAccounts) {
        return (FeedbackResult) futureAccounts.get(30000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Chooses between two outcomes. If requiresLogin flags the result, the login dialog is
     * reopened with loginFlag false and the result's message as its description. Otherwise the
     * result is passed to a static method found through ReflectionHelper, and that method's
     * CompletableFuture is returned.
     */
    private static CompletionStage continueAfterResult(AuthService sessionManager, AuthOptions listener, String appVersion, FeedbackResult result) {
        try {
            // A fixed key, so the reflected target is the same on every call and does not depend
            // on any caller value.
            long key = 33461720502875L;
            if (requiresLogin(result)) {
                // The returned stage completes only after the new login dialog produces its result
                // through loadFeedbackAsync's listener.
                return loadFeedbackAsync(sessionManager, listener, false, result.getMessage(), appVersion);
            }
            // Unlike the other reflected calls, this one receives the result as its single
            // argument.
            Object[] arguments = ReflectionHelper.arguments(result);
            Method method = ReflectionHelper.findMethod(-3312279758317925940L, key);
            try {
                // A null target means the found method is invoked as a static method.
                return (CompletableFuture) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the message for a null argument and always throws it as an IllegalArgumentException,
     * so callers never continue after calling it. The format string takes three arguments: the
     * first depends only on whether index is 11, the second is the same for every index, and the
     * third is chosen per index.
     */
    private static void reportNullArgument(int index) {
        // Fixed key whose low 32 bits, after the int cast, are mixed into every decodeString call
        // in this method.
        long key = 76814318344674L;
        String format = decodeString(-1171765800 - -19130, -1171765800 - -15459, (int) key);
        Object[] arguments = new Object[3];
        // Index 11, the Supplier check in prepareDialog, is the only case with its own first
        // argument; every other index, including 0, takes the default.
        switch (index) {
            case 11: {
                arguments[0] = decodeString(-1171765800 - -19128, -1171765800 - -26672, (int) key);
                break;
            }
            default: {
                arguments[0] = decodeString(-1171765800 - -19129, 1171765800 - 23747, (int) key);
                break;
            }
        }
        arguments[1] = decodeString(-1171765800 - -19135, -1171765800 - -(char) -20208, (int) key);
        // Picks the third argument per index: 7 and 8 share one string, and 10 and 11, both from
        // prepareDialog, share another; index 0 from showEapFeedback falls to the default.
        switch (index) {
            case 1: {
                arguments[2] = decodeString(-1171765800 - -19133, -1171765800 - -(char) -22135, (int) key);
                break;
            }
            case 2: {
                arguments[2] = decodeString(-1171765800 - -19132, -1171765800 - -27262, (int) key);
                break;
            }
            case 3: {
                arguments[2] = decodeString(-1171765800 - -19139, -1171765800 - -(char) -28477, (int) key);
                break;
            }
            case 4: {
                arguments[2] = decodeString(-1171765800 - -19138, -1171765800 - -(char) -27077, (int) key);
                break;
            }
            case 5: {
                arguments[2] = decodeString(-1171765800 - -19137, -1171765800 - -24407, (int) key);
                break;
            }
            case 6: {
                arguments[2] = decodeString(-1171765800 - -19136, 1171765800 - 20029, (int) key);
                break;
            }
            case 7:
            case 8: {
                arguments[2] = decodeString(-1171765800 - -19143, -1171765800 - -18491, (int) key);
                break;
            }
            case 9: {
                arguments[2] = decodeString(-1171765800 - -19142, 1171765800 - 21482, (int) key);
                break;
            }
            case 10:
            case 11: {
                arguments[2] = decodeString(-1171765800 - -19141, 1171765800 - (char) -22573, (int) key);
                break;
            }
            default: {
                arguments[2] = decodeString(-1171765800 - -19134, -1171765800 - -(char) -19842, (int) key);
                break;
            }
        }
        // The format string is decoded at the top of this method, and all three slots are filled
        // before it is formatted.
        String message = String.format(format, arguments);
        // Thrown through passThrough, which returns the same instance, so the exception that
        // escapes is the one built here.
        throw passThrough(new IllegalArgumentException(message));
    }

    /**
     * Returns its argument unchanged, so throw passThrough(e) rethrows the very exception that was
     * caught or built.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
        return exception;
    }

    // Decodes an entry of the string table once and caches the result
    @NlsSafe
    private static String decodeString(int selector, int seed, int key) {
        int index = (selector ^ key ^ 2417) & 65535;
        // Slots left null by the initializer return right away, and nothing is cached for them.
        if (ENCODED_STRINGS[index] == null) return "";
        if (DECODED_STRINGS[index] == null) {
            char[] cArray = ENCODED_STRINGS[index].toCharArray();
            int shift;
            // The low byte of the first encoded character picks a shift from this 256-way table;
            // for example, a low byte of 3 gives 82.
            switch (cArray[0] & 0xff) {
                case 0: {
                    shift = 128;
                    break;
                }
                case 1: {
                    shift = 193;
                    break;
                }
                case 2: {
                    shift = 254;
                    break;
                }
                case 3: {
                    shift = 82;
                    break;
                }
                case 4: {
                    shift = 180;
                    break;
                }
                case 5: {
                    shift = 37;
                    break;
                }
                case 6: {
                    shift = 57;
                    break;
                }
                case 7: {
                    shift = 133;
                    break;
                }
                case 8: {
                    shift = 244;
                    break;
                }
                case 9: {
                    shift = 189;
                    break;
                }
                case 10: {
                    shift = 105;
                    break;
                }
                case 11: {
                    shift = 54;
                    break;
                }
                case 12: {
                    shift = 248;
                    break;
                }
                case 13: {
                    shift = 184;
                    break;
                }
                case 14: {
                    shift = 198;
                    break;
                }
                case 15: {
                    shift = 159;
                    break;
                }
                case 16: {
                    shift = 229;
                    break;
                }
                case 17: {
                    shift = 107;
                    break;
                }
                case 18: {
                    shift = 226;
                    break;
                }
                case 19: {
                    shift = 174;
                    break;
                }
                case 20: {
                    shift = 127;
                    break;
                }
                case 21: {
                    shift = 109;
                    break;
                }
                case 22: {
                    shift = 200;
                    break;
                }
                case 23: {
                    shift = 56;
                    break;
                }
                case 24: {
                    shift = 153;
                    break;
                }
                case 25: {
                    shift = 17;
                    break;
                }
                case 26: {
                    shift = 99;
                    break;
                }
                case 27: {
                    shift = 14;
                    break;
                }
                case 28: {
                    shift = 169;
                    break;
                }
                case 29: {
                    shift = 206;
                    break;
                }
                case 30: {
                    shift = 116;
                    break;
                }
                case 31: {
                    shift = 239;
                    break;
                }
                case 32: {
                    shift = 126;
                    break;
                }
                case 33: {
                    shift = 2;
                    break;
                }
                case 34: {
                    shift = 143;
                    break;
                }
                case 35: {
                    shift = 243;
                    break;
                }
                case 36: {
                    shift = 171;
                    break;
                }
                case 37: {
                    shift = 204;
                    break;
                }
                case 38: {
                    shift = 5;
                    break;
                }
                case 39: {
                    shift = 0;
                    break;
                }
                case 40: {
                    shift = 202;
                    break;
                }
                case 41: {
                    shift = 207;
                    break;
                }
                case 42: {
                    shift = 42;
                    break;
                }
                case 43: {
                    shift = 1;
                    break;
                }
                case 44: {
                    shift = 231;
                    break;
                }
                case 45: {
                    shift = 232;
                    break;
                }
                case 46: {
                    shift = 110;
                    break;
                }
                case 47: {
                    shift = 21;
                    break;
                }
                case 48: {
                    shift = 47;
                    break;
                }
                case 49: {
                    shift = 245;
                    break;
                }
                case 50: {
                    shift = 156;
                    break;
                }
                case 51: {
                    shift = 111;
                    break;
                }
                case 52: {
                    shift = 73;
                    break;
                }
                case 53: {
                    shift = 217;
                    break;
                }
                case 54: {
                    shift = 97;
                    break;
                }
                case 55: {
                    shift = 60;
                    break;
                }
                case 56: {
                    shift = 211;
                    break;
                }
                case 57: {
                    shift = 121;
                    break;
                }
                case 58: {
                    shift = 94;
                    break;
                }
                case 59: {
                    shift = 164;
                    break;
                }
                case 60: {
                    shift = 205;
                    break;
                }
                case 61: {
                    shift = 89;
                    break;
                }
                case 62: {
                    shift = 113;
                    break;
                }
                case 63: {
                    shift = 45;
                    break;
                }
                case 64: {
                    shift = 70;
                    break;
                }
                case 65: {
                    shift = 16;
                    break;
                }
                case 66: {
                    shift = 135;
                    break;
                }
                case 67: {
                    shift = 67;
                    break;
                }
                case 68: {
                    shift = 117;
                    break;
                }
                case 69: {
                    shift = 218;
                    break;
                }
                case 70: {
                    shift = 78;
                    break;
                }
                case 71: {
                    shift = 167;
                    break;
                }
                case 72: {
                    shift = 210;
                    break;
                }
                case 73: {
                    shift = 255;
                    break;
                }
                case 74: {
                    shift = 74;
                    break;
                }
                case 75: {
                    shift = 188;
                    break;
                }
                case 76: {
                    shift = 77;
                    break;
                }
                case 77: {
                    shift = 223;
                    break;
                }
                case 78: {
                    shift = 58;
                    break;
                }
                case 79: {
                    shift = 222;
                    break;
                }
                case 80: {
                    shift = 236;
                    break;
                }
                case 81: {
                    shift = 9;
                    break;
                }
                case 82: {
                    shift = 49;
                    break;
                }
                case 83: {
                    shift = 138;
                    break;
                }
                case 84: {
                    shift = 154;
                    break;
                }
                case 85: {
                    shift = 69;
                    break;
                }
                case 86: {
                    shift = 31;
                    break;
                }
                case 87: {
                    shift = 101;
                    break;
                }
                case 88: {
                    shift = 190;
                    break;
                }
                case 89: {
                    shift = 30;
                    break;
                }
                case 90: {
                    shift = 172;
                    break;
                }
                case 91: {
                    shift = 51;
                    break;
                }
                case 92: {
                    shift = 22;
                    break;
                }
                case 93: {
                    shift = 186;
                    break;
                }
                case 94: {
                    shift = 62;
                    break;
                }
                case 95: {
                    shift = 233;
                    break;
                }
                case 96: {
                    shift = 93;
                    break;
                }
                case 97: {
                    shift = 114;
                    break;
                }
                case 98: {
                    shift = 23;
                    break;
                }
                case 99: {
                    shift = 216;
                    break;
                }
                case 100: {
                    shift = 12;
                    break;
                }
                case 101: {
                    shift = 170;
                    break;
                }
                case 102: {
                    shift = 175;
                    break;
                }
                case 103: {
                    shift = 132;
                    break;
                }
                case 104: {
                    shift = 145;
                    break;
                }
                case 105: {
                    shift = 173;
                    break;
                }
                case 106: {
                    shift = 3;
                    break;
                }
                case 107: {
                    shift = 90;
                    break;
                }
                case 108: {
                    shift = 130;
                    break;
                }
                case 109: {
                    shift = 108;
                    break;
                }
                case 110: {
                    shift = 139;
                    break;
                }
                case 111: {
                    shift = 182;
                    break;
                }
                case 112: {
                    shift = 66;
                    break;
                }
                case 113: {
                    shift = 152;
                    break;
                }
                case 114: {
                    shift = 34;
                    break;
                }
                case 115: {
                    shift = 13;
                    break;
                }
                case 116: {
                    shift = 185;
                    break;
                }
                case 117: {
                    shift = 48;
                    break;
                }
                case 118: {
                    shift = 134;
                    break;
                }
                case 119: {
                    shift = 29;
                    break;
                }
                case 120: {
                    shift = 246;
                    break;
                }
                case 121: {
                    shift = 249;
                    break;
                }
                case 122: {
                    shift = 28;
                    break;
                }
                case 123: {
                    shift = 98;
                    break;
                }
                case 124: {
                    shift = 52;
                    break;
                }
                case 125: {
                    shift = 144;
                    break;
                }
                case 126: {
                    shift = 131;
                    break;
                }
                case 127: {
                    shift = 179;
                    break;
                }
                case 128: {
                    shift = 36;
                    break;
                }
                case 129: {
                    shift = 44;
                    break;
                }
                case 130: {
                    shift = 158;
                    break;
                }
                case 131: {
                    shift = 50;
                    break;
                }
                case 132: {
                    shift = 64;
                    break;
                }
                case 133: {
                    shift = 194;
                    break;
                }
                case 134: {
                    shift = 119;
                    break;
                }
                case 135: {
                    shift = 247;
                    break;
                }
                case 136: {
                    shift = 237;
                    break;
                }
                case 137: {
                    shift = 178;
                    break;
                }
                case 138: {
                    shift = 25;
                    break;
                }
                case 139: {
                    shift = 15;
                    break;
                }
                case 140: {
                    shift = 26;
                    break;
                }
                case 141: {
                    shift = 238;
                    break;
                }
                case 142: {
                    shift = 183;
                    break;
                }
                case 143: {
                    shift = 61;
                    break;
                }
                case 144: {
                    shift = 118;
                    break;
                }
                case 145: {
                    shift = 163;
                    break;
                }
                case 146: {
                    shift = 201;
                    break;
                }
                case 147: {
                    shift = 86;
                    break;
                }
                case 148: {
                    shift = 213;
                    break;
                }
                case 149: {
                    shift = 208;
                    break;
                }
                case 150: {
                    shift = 187;
                    break;
                }
                case 151: {
                    shift = 59;
                    break;
                }
                case 152: {
                    shift = 63;
                    break;
                }
                case 153: {
                    shift = 7;
                    break;
                }
                case 154: {
                    shift = 142;
                    break;
                }
                case 155: {
                    shift = 165;
                    break;
                }
                case 156: {
                    shift = 88;
                    break;
                }
                case 157: {
                    shift = 39;
                    break;
                }
                case 158: {
                    shift = 4;
                    break;
                }
                case 159: {
                    shift = 68;
                    break;
                }
                case 160: {
                    shift = 240;
                    break;
                }
                case 161: {
                    shift = 71;
                    break;
                }
                case 162: {
                    shift = 150;
                    break;
                }
                case 163: {
                    shift = 141;
                    break;
                }
                case 164: {
                    shift = 252;
                    break;
                }
                case 165: {
                    shift = 85;
                    break;
                }
                case 166: {
                    shift = 112;
                    break;
                }
                case 167: {
                    shift = 224;
                    break;
                }
                case 168: {
                    shift = 32;
                    break;
                }
                case 169: {
                    shift = 197;
                    break;
                }
                case 170: {
                    shift = 219;
                    break;
                }
                case 171: {
                    shift = 35;
                    break;
                }
                case 172: {
                    shift = 95;
                    break;
                }
                case 173: {
                    shift = 10;
                    break;
                }
                case 174: {
                    shift = 55;
                    break;
                }
                case 175: {
                    shift = 241;
                    break;
                }
                case 176: {
                    shift = 84;
                    break;
                }
                case 177: {
                    shift = 234;
                    break;
                }
                case 178: {
                    shift = 161;
                    break;
                }
                case 179: {
                    shift = 129;
                    break;
                }
                case 180: {
                    shift = 151;
                    break;
                }
                case 181: {
                    shift = 149;
                    break;
                }
                case 182: {
                    shift = 41;
                    break;
                }
                case 183: {
                    shift = 33;
                    break;
                }
                case 184: {
                    shift = 221;
                    break;
                }
                case 185: {
                    shift = 136;
                    break;
                }
                case 186: {
                    shift = 148;
                    break;
                }
                case 187: {
                    shift = 250;
                    break;
                }
                case 188: {
                    shift = 242;
                    break;
                }
                case 189: {
                    shift = 91;
                    break;
                }
                case 190: {
                    shift = 27;
                    break;
                }
                case 191: {
                    shift = 125;
                    break;
                }
                case 192: {
                    shift = 65;
                    break;
                }
                case 193: {
                    shift = 203;
                    break;
                }
                case 194: {
                    shift = 160;
                    break;
                }
                case 195: {
                    shift = 102;
                    break;
                }
                case 196: {
                    shift = 199;
                    break;
                }
                case 197: {
                    shift = 166;
                    break;
                }
                case 198: {
                    shift = 103;
                    break;
                }
                case 199: {
                    shift = 212;
                    break;
                }
                case 200: {
                    shift = 20;
                    break;
                }
                case 201: {
                    shift = 181;
                    break;
                }
                case 202: {
                    shift = 80;
                    break;
                }
                case 203: {
                    shift = 40;
                    break;
                }
                case 204: {
                    shift = 155;
                    break;
                }
                case 205: {
                    shift = 137;
                    break;
                }
                case 206: {
                    shift = 157;
                    break;
                }
                case 207: {
                    shift = 230;
                    break;
                }
                case 208: {
                    shift = 81;
                    break;
                }
                case 209: {
                    shift = 8;
                    break;
                }
                case 210: {
                    shift = 192;
                    break;
                }
                case 211: {
                    shift = 92;
                    break;
                }
                case 212: {
                    shift = 168;
                    break;
                }
                case 213: {
                    shift = 100;
                    break;
                }
                case 214: {
                    shift = 38;
                    break;
                }
                case 215: {
                    shift = 140;
                    break;
                }
                case 216: {
                    shift = 87;
                    break;
                }
                case 217: {
                    shift = 46;
                    break;
                }
                case 218: {
                    shift = 76;
                    break;
                }
                case 219: {
                    shift = 75;
                    break;
                }
                case 220: {
                    shift = 43;
                    break;
                }
                case 221: {
                    shift = 104;
                    break;
                }
                case 222: {
                    shift = 220;
                    break;
                }
                case 223: {
                    shift = 146;
                    break;
                }
                case 224: {
                    shift = 19;
                    break;
                }
                case 225: {
                    shift = 209;
                    break;
                }
                case 226: {
                    shift = 147;
                    break;
                }
                case 227: {
                    shift = 214;
                    break;
                }
                case 228: {
                    shift = 235;
                    break;
                }
                case 229: {
                    shift = 253;
                    break;
                }
                case 230: {
                    shift = 227;
                    break;
                }
                case 231: {
                    shift = 72;
                    break;
                }
                case 232: {
                    shift = 122;
                    break;
                }
                case 233: {
                    shift = 53;
                    break;
                }
                case 234: {
                    shift = 11;
                    break;
                }
                case 235: {
                    shift = 196;
                    break;
                }
                case 236: {
                    shift = 106;
                    break;
                }
                case 237: {
                    shift = 251;
                    break;
                }
                case 238: {
                    shift = 123;
                    break;
                }
                case 239: {
                    shift = 195;
                    break;
                }
                case 240: {
                    shift = 228;
                    break;
                }
                case 241: {
                    shift = 83;
                    break;
                }
                case 242: {
                    shift = 79;
                    break;
                }
                case 243: {
                    shift = 124;
                    break;
                }
                case 244: {
                    shift = 18;
                    break;
                }
                case 245: {
                    shift = 24;
                    break;
                }
                case 246: {
                    shift = 6;
                    break;
                }
                case 247: {
                    shift = 176;
                    break;
                }
                case 248: {
                    shift = 120;
                    break;
                }
                case 249: {
                    shift = 191;
                    break;
                }
                case 250: {
                    shift = 96;
                    break;
                }
                case 251: {
                    shift = 162;
                    break;
                }
                case 252: {
                    shift = 225;
                    break;
                }
                case 253: {
                    shift = 215;
                    break;
                }
                case 254: {
                    shift = 177;
                    break;
                }
                // Because of the & 0xff above and the cases for 0 through 254, only the value 255
                // reaches this default.
                default: {
                    shift = 115;
                    break;
                }
            }
            // seed ^ key supplies both starting keys: its low byte for even positions and its
            // second byte for odd positions.
            int mixed = seed ^ key;
            // Subtracting the shift can go negative, and adding 256 wraps it back into 0–255. For
            // example, a low byte of 10 with shift 128 gives -118, which wraps to 138.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The same wrap for the odd-position key: if mixed is 0x1234 and the shift is 0x40, it
            // starts at 0x12 - 0x40 = -46, which wraps to 210.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each keep their own running key, so two interleaved streams
            // are decoded in a single pass.
            for (int position = 0; position < cArray.length; position++) {
                char c = cArray[position];
                if (position % 2 == 0) {
                    // The first character, whose encoded value chose the shift, is itself decoded
                    // here like all the others.
                    cArray[position] = (char) (c ^ evenKey);
                    // Rotates the 8-bit key right by 3 and mixes in the just-decoded character.
                    // For example, 138 (10001010) rotates to 81 (01010001) before the XOR, so each
                    // character depends on all earlier ones of the same parity and the loop must
                    // run in order.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[position]) & 0xff;
                } else {
                    cArray[position] = (char) (c ^ oddKey);
                    // Same rotate and mix step for odd positions, so a wrong character corrupts
                    // only the later characters of its own parity.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[position]) & 0xff;
                }
            }
            // Interned and cached, so repeated lookups of the same slot return the identical
            // String object without decoding again.
            DECODED_STRINGS[index] = new String(cArray).intern();
        }
        return DECODED_STRINGS[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
