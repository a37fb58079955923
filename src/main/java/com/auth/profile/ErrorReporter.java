/*
 * Shows error and prompt dialogs for a product and builds the detail lines for a crash report.
 * Every shown text comes from a message key that decode rebuilds from three ints, which is then
 * resolved through Strings.message. The dialog methods that hop to the event thread block until
 * the user answers, hand the chosen button index out through a Ref, and turn it into a boolean or
 * a browser launch using URLs from the Environment host. The static tables strings and cache are
 * built once at class load, and decode fills cache lazily so each key is rebuilt at most once per
 * slot. Many branches depend on whether NotificationHelper.getControlFlag() returns null.
 */
package com.auth.profile;

import com.plugin.common.report.CrashReport;
import com.plugin.licensing.core.DialogHandler;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.licensing.core.Strings;
import com.P.F.P.license.AccessRequest;
import com.P.F.P.license.ContextRequest;
import com.P.F.P.license.ErrorInfo;
import com.P.F.P.license.ExtendedItem;
import com.plugin.licensing.core.license.PackageChecker;
import com.P.F.P.license.ReflectionHelper;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Implements the DialogHandler callbacks; its only instance state is the host, which every
 * URL-opening path consults.
 */
public class ErrorReporter implements DialogHandler {
    /**
     * Set once by the constructor and handed back by getHost; all browse and feedback URLs are
     * read from it at the moment a dialog is answered.
     */
    protected Environment host;

    public ErrorReporter(Environment host) {
        this.host = host;
    }

    /**
     * Ignores info and shows a fixed message and title, both looked up from decoded keys.
     */
    @Override
    public void showError(final ProductInfo info) {
        // invokeAndWaitIfNeeded runs the body directly when already on the event thread and
        // otherwise blocks the caller until the dialog is closed, so showError returns only after
        // the user dismisses it.
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            // The (int) cast keeps the low 32 bits of this long, and the same truncated seed goes
            // to both decode calls. The two index arguments work out to -464754721 and -464754722;
            // they differ by one, so their low 16 bits differ and the XOR in decode sends them to
            // distinct slots.
            final long seed = 72443678131270L;
            Messages.showMessageDialog(JOptionPane.getRootFrame(),
                    Strings.message(decode(-464774220 - -19499, 464774220 - 17683, (int) seed)),
                    Strings.message(decode(-464774220 - -19498, 464774220 - 17164, (int) seed)),
                    Messages.getErrorIcon());
        });
    }

    @Override
    public void showFailure(final ProductInfo info, final ErrorInfo error) {
        // Runs on the event thread and waits, like showError.
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            final long seed = 53926801888539L;
            final String marker;
            final String message;
            final String description;
            // Read inside the lambda, so the value seen is the one on the event thread at display
            // time.
            marker = NotificationHelper.getControlFlag();
            final Throwable cause = error.getCause();
            // With the flag null, the cause's message is preferred whenever a cause exists, and
            // the error's own message is used only when there is none. The chosen text fills the
            // placeholder of the formatted message key.
            description = cause != null || marker != null ? cause.getMessage() : error.getMessage();
            // (char) -26274 is 39262, so the index is 807483008. The title key below uses (char)
            // -26275, which is 39261, giving 807483009, the adjacent value.
            message = Strings.message(decode(807522270 - (char) -26274, -807522270 - -(char) -28339, (int) seed),
                    description);
            Messages.showMessageDialog(JOptionPane.getRootFrame(), message,
                    Strings.message(decode(807522270 - (char) -26275, -807522270 - -30686, (int) seed)),
                    Messages.getErrorIcon());
        });
    }

    /**
     * Returns the report's detail lines in one of two shapes: a list assembled line by line for
     * ExtendedItem reports, or a single string split into a list for any other report. Every
     * checked exception from the body is rethrown unchanged through sneakyThrow.
     */
    @Override
    public List<String> collectDetails(final ProductInfo info, final CrashReport report) {
        try {
            // One seed for every decode and ReflectionHelper.method call in this method, so each
            // call site differs only by its index, salt or numeric id.
            final long seed = 72436725349056L;
            final String marker = NotificationHelper.getControlFlag();
            // Accumulates lines in the ExtendedItem branch; it is never returned directly, only
            // passed to the final reflective call.
            final ArrayList<String> list = new ArrayList<>();
            // The extended branch is taken when the report is an ExtendedItem or when the flag is
            // set.
            if (marker != null || report instanceof ExtendedItem) {
                final ExtendedItem extended;
                extended = ((ExtendedItem) report);
                // The same checker answers both the access query and the date query below, so both
                // lines reflect one checker's view.
                final PackageChecker checker = extended.getPackageChecker();
                // Boolean.TRUE.equals makes a null or non-Boolean answer count as not verified
                // instead of throwing on unboxing.
                final boolean verified = Boolean.TRUE.equals(checker.validate(
                        new AccessRequest(info.getProductCode(), extended.getVerifiedExtension())));
                if (marker == null && verified) {
                    // The verified line is added only when the flag is null and the access check
                    // passed.
                    Object[] arguments = ReflectionHelper.arguments(Strings.message(
                            decode(-2101838520 + -(char) -7219, -2101838520 + -(char) -2953, (int) seed)));
                    // Resolves a Method from a numeric id and the seed; the same id appears at
                    // every point where a line is added to list, and the call is made with list as
                    // the receiver.
                    Method method = ReflectionHelper.method(8858495394937813927L, seed);
                    try {
                        method.invoke(list, arguments);
                    } catch (InvocationTargetException e) {
                        // Unwrapping InvocationTargetException lets the exception thrown by the
                        // invoked method reach the outer catch, rather than the reflection
                        // wrapper.
                        throw e.getTargetException();
                    }
                }

                final Date date = report.getDate();
                // The date query answers with an Object that is cast to Date; a null limit skips
                // the whole date notice.
                final Date limit = (Date) checker.validate(new ContextRequest(info.getProductCode()));
                // With the flag null, a report date is also required, because the passed branch
                // formats that date.
                if (limit != null && (marker != null || date != null)) {
                    final Date now = new Date();
                    Object[] arguments = ReflectionHelper.arguments(limit);
                    Method method = ReflectionHelper.method(8829258673479953373L, seed);
                    boolean passed;
                    try {
                        // The Boolean result is unboxed, and it decides which of the two notices
                        // follows.
                        passed = (Boolean) method.invoke(now, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    final String notice;
                    // When the check passes, the notice shows the report's own date; otherwise it
                    // shows the limit date. Both are formatted through NlsMessages.formatDateLong,
                    // so the output follows the IDE locale, unlike formatDate below.
                    if (passed) {
                        notice = Strings.message(
                                decode(-2101838520 + -(char) -7218, 2101838520 + (char) -15869, (int) seed),
                                NlsMessages.formatDateLong(date));
                    } else {
                        notice = Strings.message(
                                decode(-2101838520 + -(char) -7217, -2101838520 + -(char) -30955, (int) seed),
                                NlsMessages.formatDateLong(limit));
                    }
                    // The notice is added to list through the same resolved method as the verified
                    // line, so lines keep the order verified, date notice, text.
                    arguments = ReflectionHelper.arguments(notice);
                    method = ReflectionHelper.method(8858495394937813927L, seed);
                    try {
                        method.invoke(list, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                final String text = report.getText();
                // StringUtil.isEmpty treats null and zero-length text alike, so a report without
                // text adds no line.
                if (!StringUtil.isEmpty(text)) {
                    final String line = marker == null && text.endsWith("") ? text : text + "";
                    Object[] arguments = ReflectionHelper.arguments(line);
                    Method method = ReflectionHelper.method(8858495394937813927L, seed);
                    try {
                        method.invoke(list, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                Object[] arguments = ReflectionHelper.arguments(list);
                // A different id here, invoked with a null receiver, so it resolves to a static
                // method; its return value, cast to List<String>, is the method's result.
                Method method = ReflectionHelper.method(8862033469761576816L, seed);
                try {
                    return (List<String>) method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                // For any other report, date, status and text are merged into one string, which a
                // static reflective call turns into the returned list.
                final StringBuilder builder;
                String message;
                builder = new StringBuilder();
                final Date date = report.getDate();
                // A report date takes precedence over the flagged state; the flagged message is
                // used only when the date is null.
                if (date != null) {
                    // formatDate fixes the English long style, and the formatted date fills the
                    // inner message, which may itself be wrapped below.
                    message = Strings.message(
                            decode(-2101838520 + -(char) -7216, 2101838520 + (char) -18610, (int) seed),
                            formatDate(date));
                    // isPrimary is checked before isSecondary, so a report reporting both gets the
                    // primary wrapper; with neither, the inner message is used unwrapped.
                    if (report.isPrimary()) {
                        builder.append(Strings.message(
                                decode(-2101838520 + -(char) -7223, -2101838520 + -(char) -13301, (int) seed),
                                message));
                    } else if (report.isSecondary()) {
                        builder.append(Strings.message(
                                decode(-2101838520 + -(char) -7222, 2101838520 + (char) -24807, (int) seed),
                                message));
                    } else {
                        builder.append(message);
                    }
                } else if (report.isFlagged()) {
                    builder.append(Strings.message(
                            decode(-2101838520 + -(char) -7221, -2101838520 + -(char) -26341, (int) seed)));
                }

                final String text = report.getText();
                if (text != null && !text.isEmpty()) {
                    // Taken before the text is appended, so the separator goes only between an
                    // existing date or status line and the text. For example, with no date and no
                    // flag set, the builder is empty and the text stands alone.
                    final boolean hasContent = !builder.isEmpty();
                    if (hasContent) {
                        builder.append(decode(-2101838520 + -(char) -7220, 2101838520 + (char) -4026, (int) seed));
                    }
                    builder.append(text);
                    if (hasContent && !text.endsWith("")) {
                        builder.append("");
                    }
                }

                Object[] arguments = ReflectionHelper.arguments(builder.toString());
                // Resolves a static method by id and the seed; it is called with the whole string
                // and its result is cast to List<String>.
                Method method = ReflectionHelper.method(8833448497836064309L, seed);
                try {
                    return (List<String>) method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, but writing it as a throw statement tells the compiler
            // this path ends, so the method needs no return after the catch.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a two-button dialog and returns whether the first button was chosen when the flag is
     * null. Choosing the second button opens the browse URL before returning false.
     */
    @Override
    public boolean confirmWebsite(final ProductInfo info, final boolean willRenew, final boolean expired) {
        // The Ref carries the button index out of the event-thread lambda, because a lambda cannot
        // assign a local of the enclosing method.
        final Ref<Integer> result;
        result = new Ref<Integer>();
        // Read on the calling thread; it controls the browse and result mapping after the dialog,
        // while innerMarker controls the text shown.
        final String marker = NotificationHelper.getControlFlag();
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            final long seed = 105260932612322L;
            final String innerMarker = NotificationHelper.getControlFlag();
            final String name;
            final String titleKey;
            final String title;
            final String message;
            final String[] buttons;
            // productName uses the product's own name when willRenew is set and the IDE's full
            // name otherwise.
            name = productName(info, willRenew);
            // With the flag null and willRenew set, expired picks between two renewal titles.
            // Otherwise one of two other titles is chosen: by expired when the flag is null, or by
            // willRenew when it is set.
            if (innerMarker == null && willRenew) {
                titleKey = expired
                        ? decode(125827200 + (char) -21811, -125827200 + -(char) -8602, (int) seed)
                        : decode(125827200 + (char) -21812, 125827200 + (char) -4142, (int) seed);
            } else {
                titleKey = (innerMarker == null ? expired : willRenew)
                        ? decode(125827200 + (char) -21809, 125827200 + (char) -11277, (int) seed)
                        : decode(125827200 + (char) -21810, -125827200 + -(char) -6939, (int) seed);
            }
            title = Strings.message(titleKey, name);
            // The message body depends only on expired and is formatted with the same name as the
            // title.
            message = Strings.message(expired
                    ? decode(125827200 + (char) -21820, 125827200 + (char) -2819, (int) seed)
                    : decode(125827200 + (char) -21817, -125827200 + -(char) -18543, (int) seed), name);
            buttons = new String[] {
                    Strings.message(decode(125827200 + (char) -21818, 125827200 + (char) -25181, (int) seed)),
                    Strings.message(decode(125827200 + (char) -21822, 125827200 + (char) -25750, (int) seed)) };
            // Button 0 is the default, and the returned index is stored before the lambda ends, so
            // the Ref is always filled when invokeAndWaitIfNeeded returns.
            result.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon()));
        });
        int choice = result.get();
        // Only index 1 opens a URL. willRenew selects the product-specific URL keyed by product
        // code; otherwise the host's general URL is used.
        if (marker == null && choice == 1) {
            BrowserUtil.browse(willRenew ? this.host.getBrowseUrl(info.getProductCode()) : this.host.getBrowseUrl());
        }

        if (marker == null) {
            // With the flag null, index 0 maps to 1 and every other index, including any index for
            // a closed dialog, maps to 0. For example, button 0 makes the method return true, and
            // button 1 returns false after browsing.
            choice = choice == 0 ? 1 : 0;
        }
        // When the flag is set, no remapping happens, and the low bit of the raw index decides:
        // index 1 gives true, index 0 gives false.
        return (choice & 1) != 0;
    }

    /**
     * Three-button variant of confirmWebsite that opens the host's feedback URL instead of the
     * browse URL. The browser is launched inside the event-thread lambda, not after it.
     */
    @Override
    public boolean confirmDocs(final ProductInfo info, final boolean willRenew, final boolean expired) {
        final String marker = NotificationHelper.getControlFlag();
        final Ref<Integer> result;
        result = new Ref<Integer>();
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            final long seed = 19110761427473L;
            final String innerMarker = NotificationHelper.getControlFlag();
            final String name;
            final String titleKey;
            final String title;
            final String message;
            final String[] buttons;
            // Title and message keys follow the same selection rule as in confirmWebsite, with
            // this method's own key set.
            name = productName(info, willRenew);
            if (innerMarker == null && willRenew) {
                titleKey = expired
                        ? decode(1842975270 + (char) -104, -1843106340 - -(char) -20979, (int) seed)
                        : decode(1842975270 + (char) -103, 1843106340 - (char) -18557, (int) seed);
            } else {
                titleKey = (innerMarker == null ? expired : willRenew)
                        ? decode(1842975270 + (char) -106, 1843106340 - (char) -27740, (int) seed)
                        : decode(1842975270 + (char) -105, -1843106340 - -(char) -23924, (int) seed);
            }
            title = Strings.message(titleKey, name);
            message = Strings.message(expired
                    ? decode(1842975270 + (char) -116, 1843106340 - (char) -27339, (int) seed)
                    : decode(1842975270 + (char) -115, 1842975270 + (char) -2474, (int) seed), name);
            buttons = new String[] {
                    Strings.message(decode(1842975270 + (char) -118, 1843106340 - (char) -7112, (int) seed)),
                    Strings.message(decode(1842975270 + (char) -117, 1843106340 - (char) -3829, (int) seed)),
                    Strings.message(decode(1842975270 + (char) -112, -1842975270 + -(char) -4512, (int) seed)) };
            result.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon()));
            // Read back from the Ref straight away, because the browse decision is made inside the
            // lambda.
            int selected = result.get();
            if (innerMarker == null) {
                // With the flag null, only index 1 opens a URL; any other answer leaves the lambda
                // without browsing. The URL choice then follows willRenew, not the button.
                if (selected != 1) {
                    return;
                }
                selected = willRenew ? 1 : 0;
            }
            // Any non-zero selected value means the product-specific feedback URL keyed by product
            // code. For example, with the flag null, button 1 and willRenew false open the general
            // feedback URL.
            BrowserUtil.browse(selected != 0 ? this.host.getFeedbackUrl(info.getProductCode()) : this.host.getFeedbackUrl());
        });
        int choice = result.get();
        if (marker == null) {
            // Same remapping as confirmWebsite. With the flag null, button 0 returns true, while
            // buttons 1 and 2 return false.
            choice = choice == 0 ? 1 : 0;
        }
        return (choice & 1) != 0;
    }

    /**
     * Unlike the other dialog methods, this one calls Messages.showDialog directly on the calling
     * thread, without invokeAndWaitIfNeeded, and returns nothing.
     */
    @Override
    public void promptBrowse(final ProductInfo info, final boolean willRenew, final boolean expired) {
        final long seed = 60177844829794L;
        final String marker = NotificationHelper.getControlFlag();
        final String name;
        final String titleKey;
        final String messageKey;
        final String title;
        final String message;
        final String[] buttons;
        int result;
        name = productName(info, willRenew);
        // Title and message each have their own key pair, but both use the same rule. With the
        // flag null and willRenew set, expired decides; otherwise expired decides when the flag is
        // null and willRenew decides when it is set.
        if (marker == null && willRenew) {
            titleKey = expired
                    ? decode(-1057997040 + -(char) -24257, 1057997040 + 27524, (int) seed)
                    : decode(-1057997040 + -(char) -24256, -1057997040 - 27052, (int) seed);
        } else {
            titleKey = (marker == null ? expired : willRenew)
                    ? decode(-1057997040 + -(char) -24259, 1057997040 + 20558, (int) seed)
                    : decode(-1057997040 + -(char) -24258, 1057997040 + (char) -31137, (int) seed);
        }
        title = Strings.message(titleKey, name);
        if (marker == null && willRenew) {
            messageKey = expired
                    ? decode(-1057997040 + -(char) -24261, 1057997040 + (char) -28159, (int) seed)
                    : decode(-1057997040 + -(char) -24260, -1057997040 + -(char) -26355, (int) seed);
        } else {
            messageKey = (marker == null ? expired : willRenew)
                    ? decode(-1057997040 + -(char) -24263, 1057997040 + 27848, (int) seed)
                    : decode(-1057997040 + -(char) -24262, -1057997040 - 18765, (int) seed);
        }
        message = Strings.message(messageKey, name);
        buttons = new String[] {
                Strings.message(decode(-1057997040 + -(char) -24249, 1057997040 + (char) -17695, (int) seed)),
                Strings.message(decode(-1057997040 + -(char) -24248, 1057997040 + 22690, (int) seed)) };
        // Button 0 is the default and carries the error icon, as in the other dialogs.
        result = Messages.showDialog(JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon());
        if (marker == null) {
            // Here button 0 is the one that browses: with the flag null, any non-zero index
            // returns without action, which is the reverse of confirmWebsite, where index 1
            // browses. For example, button 0 with willRenew true opens the product-specific browse
            // URL.
            if (result != 0) {
                return;
            }
            result = willRenew ? 1 : 0;
        }
        // When the flag is set, the raw index picks the URL, so index 0 opens the general URL and
        // any other index the product-specific one.
        BrowserUtil.browse(result != 0 ? this.host.getBrowseUrl(info.getProductCode()) : this.host.getBrowseUrl());
    }

    /**
     * Builds a display string from a message key rather than a URL object. Only the willRenew form
     * takes an argument, and that argument is the IDE-side name, because productName is called
     * with false.
     */
    @Override
    public String productUrl(final ProductInfo info, final boolean willRenew) {
        final long seed = 35282103595331L;
        if (willRenew) {
            return Strings.message(decode(1052754240 - 11862, 1052754240 - 12929, (int) seed), productName(info, false));
        }
        return Strings.message(decode(1052754240 - 11861, 1052754240 + 13287, (int) seed));
    }

    /**
     * Fixes Locale.ENGLISH with the LONG style, so the month is spelled out in English whatever
     * the user's locale. It is used only in the non-ExtendedItem branch of collectDetails.
     */
    private static String formatDate(final Date value) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(value);
    }

    /**
     * Gives the same browse URL the dialogs would open, without showing a dialog: the
     * product-specific one when willRenew is set, the general one otherwise.
     */
    @Override
    public String fallbackUrl(final ProductInfo info, final boolean willRenew) {
        return (!willRenew ? this.host.getBrowseUrl() : this.host.getBrowseUrl(info.getProductCode()));
    }

    @Override
    public Environment getHost() {
        return this.host;
    }

    /**
     * Chooses the name shown in dialog titles and messages.
     */
    private static String productName(final ProductInfo info, final boolean willRenew) {
        String contextual;
        contextual = NotificationHelper.getControlFlag();
        String name;
        // When willRenew is set, the name comes from info; otherwise it is the IDE's full product
        // name from ApplicationNamesInfo.
        name = (willRenew ? info.getProductName() : ApplicationNamesInfo.getInstance().getFullProductName());
        // With the flag null and a null name, the method falls back to info's product name. When
        // the flag is set, the chosen name is returned as is, even if null.
        return (contextual != null || name != null ? name : info.getProductName());
    }

    // Decodes and caches one entry of the string table.
    private static String decode(final int index, final int salt, final int seed) {

        final int k;
        final String decoded;
        int keyA;
        int prefixA;
        int guardOffset;
        int len2;
        int offset1;

        // Folds index, seed and a constant into a 16-bit slot number. Callers must pick index and
        // seed so that the slot falls below 36, the length of both tables, or the array access
        // throws.
        k = (index ^ seed ^ 58299) & 65535;

        // An empty slot yields "" and leaves the cache untouched, so the lookup is repeated on
        // every call for that slot.
        if (strings[k] == null) {
            return "";
        }
        // Decoding happens once per slot; afterwards the interned result is returned from cache.
        if (cache[k] == null) {

            final char[] arr = strings[k].toCharArray();

            // The low byte of the still-encoded first char selects a base key through a fixed
            // 256-way table, with default covering value 255. Each stored entry therefore needs at
            // least one char.
            switch (arr[0] & 255) {
                case 0:
                    offset1 = 20;
                    break;

                case 1:
                    offset1 = 184;
                    break;

                case 2:
                    offset1 = 3;
                    break;

                case 3:
                    offset1 = 212;
                    break;

                case 4:
                    offset1 = 56;
                    break;

                case 5:
                    offset1 = 8;
                    break;

                case 6:
                    offset1 = 112;
                    break;

                case 7:
                    offset1 = 147;
                    break;

                case 8:
                    offset1 = 78;
                    break;

                case 9:
                    offset1 = 19;
                    break;

                case 10:
                    offset1 = 46;
                    break;

                case 11:
                    offset1 = 182;
                    break;

                case 12:
                    offset1 = 117;
                    break;

                case 13:
                    offset1 = 1;
                    break;

                case 14:
                    offset1 = 220;
                    break;

                case 15:
                    offset1 = 125;
                    break;

                case 16:
                    offset1 = 104;
                    break;

                case 17:
                    offset1 = 74;
                    break;

                case 18:
                    offset1 = 87;
                    break;

                case 19:
                    offset1 = 162;
                    break;

                case 20:
                    offset1 = 126;
                    break;

                case 21:
                    offset1 = 242;
                    break;

                case 22:
                    offset1 = 236;
                    break;

                case 23:
                    offset1 = 31;
                    break;

                case 24:
                    offset1 = 169;
                    break;

                case 25:
                    offset1 = 176;
                    break;

                case 26:
                    offset1 = 249;
                    break;

                case 27:
                    offset1 = 157;
                    break;

                case 28:
                    offset1 = 103;
                    break;

                case 29:
                    offset1 = 90;
                    break;

                case 30:
                    offset1 = 114;
                    break;

                case 31:
                    offset1 = 45;
                    break;

                case 32:
                    offset1 = 164;
                    break;

                case 33:
                    offset1 = 38;
                    break;

                case 34:
                    offset1 = 33;
                    break;

                case 35:
                    offset1 = 40;
                    break;

                case 36:
                    offset1 = 49;
                    break;

                case 37:
                    offset1 = 232;
                    break;

                case 38:
                    offset1 = 93;
                    break;

                case 39:
                    offset1 = 178;
                    break;

                case 40:
                    offset1 = 41;
                    break;

                case 41:
                    offset1 = 12;
                    break;

                case 42:
                    offset1 = 134;
                    break;

                case 43:
                    offset1 = 195;
                    break;

                case 44:
                    offset1 = 127;
                    break;

                case 45:
                    offset1 = 88;
                    break;

                case 46:
                    offset1 = 228;
                    break;

                case 47:
                    offset1 = 145;
                    break;

                case 48:
                    offset1 = 214;
                    break;

                case 49:
                    offset1 = 166;
                    break;

                case 50:
                    offset1 = 27;
                    break;

                case 51:
                    offset1 = 92;
                    break;

                case 52:
                    offset1 = 121;
                    break;

                case 53:
                    offset1 = 128;
                    break;

                case 54:
                    offset1 = 192;
                    break;

                case 55:
                    offset1 = 175;
                    break;

                case 56:
                    offset1 = 191;
                    break;

                case 57:
                    offset1 = 141;
                    break;

                case 58:
                    offset1 = 120;
                    break;

                case 59:
                    offset1 = 71;
                    break;

                case 60:
                    offset1 = 252;
                    break;

                case 61:
                    offset1 = 209;
                    break;

                case 62:
                    offset1 = 69;
                    break;

                case 63:
                    offset1 = 190;
                    break;

                case 64:
                    offset1 = 17;
                    break;

                case 65:
                    offset1 = 86;
                    break;

                case 66:
                    offset1 = 50;
                    break;

                case 67:
                    offset1 = 105;
                    break;

                case 68:
                    offset1 = 203;
                    break;

                case 69:
                    offset1 = 42;
                    break;

                case 70:
                    offset1 = 81;
                    break;

                case 71:
                    offset1 = 238;
                    break;

                case 72:
                    offset1 = 237;
                    break;

                case 73:
                    offset1 = 215;
                    break;

                case 74:
                    offset1 = 47;
                    break;

                case 75:
                    offset1 = 58;
                    break;

                case 76:
                    offset1 = 96;
                    break;

                case 77:
                    offset1 = 119;
                    break;

                case 78:
                    offset1 = 82;
                    break;

                case 79:
                    offset1 = 219;
                    break;

                case 80:
                    offset1 = 55;
                    break;

                case 81:
                    offset1 = 194;
                    break;

                case 82:
                    offset1 = 59;
                    break;

                case 83:
                    offset1 = 156;
                    break;

                case 84:
                    offset1 = 160;
                    break;

                case 85:
                    offset1 = 57;
                    break;

                case 86:
                    offset1 = 36;
                    break;

                case 87:
                    offset1 = 91;
                    break;

                case 88:
                    offset1 = 110;
                    break;

                case 89:
                    offset1 = 106;
                    break;

                case 90:
                    offset1 = 189;
                    break;

                case 91:
                    offset1 = 138;
                    break;

                case 92:
                    offset1 = 208;
                    break;

                case 93:
                    offset1 = 197;
                    break;

                case 94:
                    offset1 = 133;
                    break;

                case 95:
                    offset1 = 223;
                    break;

                case 96:
                    offset1 = 67;
                    break;

                case 97:
                    offset1 = 23;
                    break;

                case 98:
                    offset1 = 64;
                    break;

                case 99:
                    offset1 = 231;
                    break;

                case 100:
                    offset1 = 224;
                    break;

                case 101:
                    offset1 = 137;
                    break;

                case 102:
                    offset1 = 213;
                    break;

                case 103:
                    offset1 = 85;
                    break;

                case 104:
                    offset1 = 181;
                    break;

                case 105:
                    offset1 = 254;
                    break;

                case 106:
                    offset1 = 216;
                    break;

                case 107:
                    offset1 = 170;
                    break;

                case 108:
                    offset1 = 139;
                    break;

                case 109:
                    offset1 = 10;
                    break;

                case 110:
                    offset1 = 15;
                    break;

                case 111:
                    offset1 = 129;
                    break;

                case 112:
                    offset1 = 60;
                    break;

                case 113:
                    offset1 = 122;
                    break;

                case 114:
                    offset1 = 140;
                    break;

                case 115:
                    offset1 = 188;
                    break;

                case 116:
                    offset1 = 227;
                    break;

                case 117:
                    offset1 = 246;
                    break;

                case 118:
                    offset1 = 89;
                    break;

                case 119:
                    offset1 = 2;
                    break;

                case 120:
                    offset1 = 185;
                    break;

                case 121:
                    offset1 = 172;
                    break;

                case 122:
                    offset1 = 229;
                    break;

                case 123:
                    offset1 = 159;
                    break;

                case 124:
                    offset1 = 30;
                    break;

                case 125:
                    offset1 = 153;
                    break;

                case 126:
                    offset1 = 158;
                    break;

                case 127:
                    offset1 = 97;
                    break;

                case 128:
                    offset1 = 174;
                    break;

                case 129:
                    offset1 = 26;
                    break;

                case 130:
                    offset1 = 130;
                    break;

                case 131:
                    offset1 = 200;
                    break;

                case 132:
                    offset1 = 115;
                    break;

                case 133:
                    offset1 = 24;
                    break;

                case 134:
                    offset1 = 230;
                    break;

                case 135:
                    offset1 = 180;
                    break;

                case 136:
                    offset1 = 32;
                    break;

                case 137:
                    offset1 = 9;
                    break;

                case 138:
                    offset1 = 143;
                    break;

                case 139:
                    offset1 = 14;
                    break;

                case 140:
                    offset1 = 168;
                    break;

                case 141:
                    offset1 = 202;
                    break;

                case 142:
                    offset1 = 77;
                    break;

                case 143:
                    offset1 = 43;
                    break;

                case 144:
                    offset1 = 102;
                    break;

                case 145:
                    offset1 = 235;
                    break;

                case 146:
                    offset1 = 177;
                    break;

                case 147:
                    offset1 = 109;
                    break;

                case 148:
                    offset1 = 63;
                    break;

                case 149:
                    offset1 = 52;
                    break;

                case 150:
                    offset1 = 28;
                    break;

                case 151:
                    offset1 = 95;
                    break;

                case 152:
                    offset1 = 98;
                    break;

                case 153:
                    offset1 = 123;
                    break;

                case 154:
                    offset1 = 253;
                    break;

                case 155:
                    offset1 = 107;
                    break;

                case 156:
                    offset1 = 116;
                    break;

                case 157:
                    offset1 = 54;
                    break;

                case 158:
                    offset1 = 44;
                    break;

                case 159:
                    offset1 = 240;
                    break;

                case 160:
                    offset1 = 76;
                    break;

                case 161:
                    offset1 = 35;
                    break;

                case 162:
                    offset1 = 155;
                    break;

                case 163:
                    offset1 = 108;
                    break;

                case 164:
                    offset1 = 218;
                    break;

                case 165:
                    offset1 = 37;
                    break;

                case 166:
                    offset1 = 61;
                    break;

                case 167:
                    offset1 = 221;
                    break;

                case 168:
                    offset1 = 171;
                    break;

                case 169:
                    offset1 = 99;
                    break;

                case 170:
                    offset1 = 4;
                    break;

                case 171:
                    offset1 = 193;
                    break;

                case 172:
                    offset1 = 136;
                    break;

                case 173:
                    offset1 = 186;
                    break;

                case 174:
                    offset1 = 75;
                    break;

                case 175:
                    offset1 = 124;
                    break;

                case 176:
                    offset1 = 135;
                    break;

                case 177:
                    offset1 = 204;
                    break;

                case 178:
                    offset1 = 94;
                    break;

                case 179:
                    offset1 = 183;
                    break;

                case 180:
                    offset1 = 101;
                    break;

                case 181:
                    offset1 = 251;
                    break;

                case 182:
                    offset1 = 39;
                    break;

                case 183:
                    offset1 = 165;
                    break;

                case 184:
                    offset1 = 68;
                    break;

                case 185:
                    offset1 = 21;
                    break;

                case 186:
                    offset1 = 144;
                    break;

                case 187:
                    offset1 = 206;
                    break;

                case 188:
                    offset1 = 179;
                    break;

                case 189:
                    offset1 = 146;
                    break;

                case 190:
                    offset1 = 255;
                    break;

                case 191:
                    offset1 = 73;
                    break;

                case 192:
                    offset1 = 80;
                    break;

                case 193:
                    offset1 = 205;
                    break;

                case 194:
                    offset1 = 226;
                    break;

                case 195:
                    offset1 = 142;
                    break;

                case 196:
                    offset1 = 196;
                    break;

                case 197:
                    offset1 = 149;
                    break;

                case 198:
                    offset1 = 211;
                    break;

                case 199:
                    offset1 = 132;
                    break;

                case 200:
                    offset1 = 111;
                    break;

                case 201:
                    offset1 = 234;
                    break;

                case 202:
                    offset1 = 152;
                    break;

                case 203:
                    offset1 = 210;
                    break;

                case 204:
                    offset1 = 65;
                    break;

                case 205:
                    offset1 = 161;
                    break;

                case 206:
                    offset1 = 167;
                    break;

                case 207:
                    offset1 = 199;
                    break;

                case 208:
                    offset1 = 51;
                    break;

                case 209:
                    offset1 = 5;
                    break;

                case 210:
                    offset1 = 244;
                    break;

                case 211:
                    offset1 = 239;
                    break;

                case 212:
                    offset1 = 241;
                    break;

                case 213:
                    offset1 = 72;
                    break;

                case 214:
                    offset1 = 18;
                    break;

                case 215:
                    offset1 = 0;
                    break;

                case 216:
                    offset1 = 11;
                    break;

                case 217:
                    offset1 = 201;
                    break;

                case 218:
                    offset1 = 243;
                    break;

                case 219:
                    offset1 = 131;
                    break;

                case 220:
                    offset1 = 100;
                    break;

                case 221:
                    offset1 = 247;
                    break;

                case 222:
                    offset1 = 29;
                    break;

                case 223:
                    offset1 = 70;
                    break;

                case 224:
                    offset1 = 53;
                    break;

                case 225:
                    offset1 = 225;
                    break;

                case 226:
                    offset1 = 148;
                    break;

                case 227:
                    offset1 = 154;
                    break;

                case 228:
                    offset1 = 84;
                    break;

                case 229:
                    offset1 = 118;
                    break;

                case 230:
                    offset1 = 22;
                    break;

                case 231:
                    offset1 = 187;
                    break;

                case 232:
                    offset1 = 25;
                    break;

                case 233:
                    offset1 = 113;
                    break;

                case 234:
                    offset1 = 250;
                    break;

                case 235:
                    offset1 = 48;
                    break;

                case 236:
                    offset1 = 163;
                    break;

                case 237:
                    offset1 = 16;
                    break;

                case 238:
                    offset1 = 150;
                    break;

                case 239:
                    offset1 = 233;
                    break;

                case 240:
                    offset1 = 13;
                    break;

                case 241:
                    offset1 = 217;
                    break;

                case 242:
                    offset1 = 245;
                    break;

                case 243:
                    offset1 = 173;
                    break;

                case 244:
                    offset1 = 6;
                    break;

                case 245:
                    offset1 = 7;
                    break;

                case 246:
                    offset1 = 248;
                    break;

                case 247:
                    offset1 = 198;
                    break;

                case 248:
                    offset1 = 66;
                    break;

                case 249:
                    offset1 = 79;
                    break;

                case 250:
                    offset1 = 151;
                    break;

                case 251:
                    offset1 = 222;
                    break;

                case 252:
                    offset1 = 207;
                    break;

                case 253:
                    offset1 = 34;
                    break;

                case 254:
                    offset1 = 83;
                    break;

                default:
                    offset1 = 62;
                    break;

            }

            // keyA is the base key taken from the table above and is subtracted from both byte
            // keys below.
            keyA = offset1;
            // The caller's salt and seed combine here. Bits 0 to 7 feed the even-position key and
            // bits 8 to 15 the odd-position key; higher bits are ignored.
            len2 = salt ^ seed;

            // Subtraction modulo 256. For example, if len2 ends in 0x1234 and keyA is 0x40,
            // prefixA is 0x34 - 0x40 = -12, which wraps to 244.
            prefixA = (len2 & 255) - keyA;
            if (prefixA < 0) {
                prefixA += 256;
            }

            // Same wrap for the second byte. With the example above, 0x12 - 0x40 = -46 wraps to
            // 210.
            guardOffset = ((len2 & 65535) >>> 8) - keyA;
            if (guardOffset < 0) {
                guardOffset += 256;
            }

            // Even and odd positions use two independent running keys. Each key depends on the
            // chars already decoded at its parity, so the chars must be processed strictly in
            // order.
            for (int i = 0; i < arr.length; ++i) {

                int parity = i % 2;
                if (parity == 0) {

                    arr[i] = (char) (arr[i] ^ prefixA);
                    // Rotates the 8-bit key right by 3, then mixes in the decoded char and masks
                    // back to 8 bits. For example, 244 (11110100) rotates to 158 (10011110) before
                    // the XOR.
                    prefixA = ((prefixA >>> 3 | prefixA << 5) ^ arr[i]) & 255;

                } else {

                    // Odd positions use guardOffset with the same rotate-and-mix update.
                    arr[i] = (char) (arr[i] ^ guardOffset);
                    guardOffset = ((guardOffset >>> 3 | guardOffset << 5) ^ arr[i]) & 255;

                }
            }

            final String result = new String(arr);

            // Interned, so equal keys across slots share one String instance. Storing it in cache
            // lets later calls skip decoding.
            cache[k] = result.intern();

        }

        decoded = cache[k];

        return decoded;

    }

    /**
     * Filled once by the static initializer with 36 entries, indexed by the slot that decode
     * computes.
     */
    private static final String[] strings;
    /**
     * Parallel to strings, with one lazily filled decoded value per slot; only decode writes to
     * it.
     */
    private static final String[] cache;

    // Decodes the packed string table in two passes with different keys.
    static {
        // The table size must match cache and bounds every slot that decode can use.
        final String[] tmpStrings = new String[36];
        int offset = 0;
        String input = "";
        int length = input.length();
        // Length of the first segment. Each later segment's length is read from the char that
        // follows the previous segment.
        char delta = '<';
        int i = -1;
        // XOR key for the first pass; the second pass switches to 44.
        int key = 86;
        boolean secondPart = false;

        while (length > 0) {
            i++;
            // i was advanced past the length char, so the segment starts right after it. For
            // example, with the first length 60, the chars at 0 to 59 form the first entry, the
            // char at 60 gives the next length, and the next segment begins at 61.
            final char[] segment = input.substring(i, i + delta).toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask cycles with period 7 over a segment's positions and combines with the
                // pass key, so the same char decodes differently at different positions.
                switch (position % 7) {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 27;
                        break;
                    case 4:
                        mask = 125;
                        break;
                    case 5:
                        mask = 110;
                        break;
                    default:
                        mask = 77;
                        break;
                }
                segment[position] = (char) (segment[position] ^ (key ^ mask));
                position++;
            } while (position < segment.length);
            // Entries are stored in segment order across both passes, so their slot numbers run on
            // from the first pass into the second.
            tmpStrings[offset++] = new String(segment).intern();
            // If input remains, the char at the new i is the next segment's length. Otherwise the
            // current pass ends.
            if ((i += delta) < length) {
                delta = input.charAt(i);
                continue;
            }
            if (secondPart) {
                break;
            }
            // Resets the cursor, first length and key for the second pass; secondPart makes the
            // loop stop after that pass.
            input = "";
            length = input.length();
            delta = '\u001c';
            i = -1;
            key = 44;
            secondPart = true;
        }

        strings = tmpStrings;
        cache = new String[36];
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check is made and the original throwable
        // propagates unchanged even when it is checked. The declared return type is never
        // produced.
        throw (T) thrown;
    }
}
