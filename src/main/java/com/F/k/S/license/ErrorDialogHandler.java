/*
 * Shows the plugin's license-related dialogs (a plain error, an error with an exception message, a
 * two-button browse prompt, a three-button feedback prompt and a link prompt) through the IntelliJ
 * Messages API, and builds the text lines that describe a license asset. Dialog titles, messages
 * and button labels are bundle keys that decryptString resolves from two static tables filled when
 * the class loads, then formatted by PluginBundle.message. Most dialogs run through
 * EdtInvocationManager.invokeAndWaitIfNeeded and pass the pressed button back through a Ref. URLs
 * come from the UrlProvider in host. buildReportLines reaches list operations through Method
 * objects from MethodLookup and rethrows their failures unchecked via sneakyThrow.
 */
package com.F.k.S.license;

import com.plugin.init.ErrorDialogContract;
import com.plugin.ide.core.PluginBundle;
import com.plugin.init.TaskScheduler;
import com.P.F.P.license.ErrorInfo;
import com.P.F.P.license.ExtendedItem;
import com.P.F.P.license.ContextRequest;
import com.plugin.ide.core.model.MethodLookup;
import com.P.F.P.license.AccessRequest;
import com.plugin.ide.core.support.UndatedAsset;
import com.plugin.licensing.core.license.PackageChecker;
import com.plugin.shared.assets.Asset;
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
 * Implementation of ErrorDialogContract whose only instance state is the URL provider; all text
 * lookup state is static and shared by every instance.
 */
public class ErrorDialogHandler implements ErrorDialogContract {
  /**
   * Source of every browse and feedback URL opened here. It is set once by the constructor and
   * returned as is by getHost; being protected, it is also visible to subclasses and the package.
   */
  protected UrlProvider host;
  /**
   * Encoded entries, 36 slots, written once by the static initializer; a slot left null makes
   * decryptString return an empty string for it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: slot n holds the decoded form of encodedStrings[n] after its
   * first lookup and then keeps it for the life of the class.
   */
  private static final String[] decodedStrings;

  // Unpacks the obfuscated string table in two passes with different keys.
  static {
    // The table size must match decodedStrings, since decryptString uses one slot number to index
    // both arrays, and any slot it computes must fall below this size.
    String[] strings = new String[36];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Length of the first chunk, taken from this char's code value; each later chunk length is
    // read from the data character that follows the previous chunk.
    char chunkLength = '<';
    // Starts one before the data because position is incremented before every substring; for later
    // chunks that increment steps past the length character just read.
    int position = -1;
    int key = 33;
    boolean secondPass = false;
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // Each character of the chunk is XORed with the pass key combined with a mask that repeats
      // every seven positions, so index 9 uses the same mask, 41, as index 2.
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 8; break;
          case 1: mask = 125; break;
          case 2: mask = 41; break;
          case 3: mask = 12; break;
          case 4: mask = 17; break;
          case 5: mask = 14; break;
          default: mask = 76; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share one instance.
      strings[count++] = new String(chars).intern();
      // If data remains, the character at the new position gives the next chunk length and the
      // loop goes on; once the data is used up, the loop either ends or starts the second pass.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The flag lets the loop run over exactly two data strings, after which it stops even though
      // dataLength stays positive.
      if (secondPass) {
        break;
      }
      // The second pass uses its own data, first chunk length and key, while count keeps rising,
      // so its strings land in the slots after the first pass's strings.
      data = "";
      dataLength = data.length();
      chunkLength = '\u001c';
      position = -1;
      key = 124;
      secondPass = true;
    }
    encodedStrings = strings;
    // Left empty on purpose; decryptString fills entries on demand.
    decodedStrings = new String[36];
  }

  /**
   * Stores the provider without checking it, so a null provider only fails later, when a URL is
   * first requested from host.
   */
  public ErrorDialogHandler(UrlProvider provider) {
    host = provider;
  }

  /**
   * Shows a fixed error dialog whose title and message come from bundle keys with no format
   * arguments; the task argument does not influence the text.
   */
  @Override
  public void showError(TaskScheduler task) {
    // When already on the event thread the dialog runs at once; otherwise the calling thread
    // blocks until the user closes it.
    EdtInvocationManager.invokeAndWaitIfNeeded(
            (Runnable)
                    () -> {
                      // The long constant is cut to its low 32 bits by the int cast; each method
                      // uses its own seed, and its index and salt constants only select the right
                      // keys when paired with that seed.
                      long seed = 58145814663973L;
                      Messages.showMessageDialog(
                              JOptionPane.getRootFrame(),
                              PluginBundle.message(
                                      decryptString(-547348320 + -(char) -11261, 547348320 + (char) -5336, (int) seed),
                                      new Object[0]),
                              PluginBundle.message(
                                      decryptString(-547348320 + -(char) -11260, 547348320 + (char) -1456, (int) seed),
                                      new Object[0]),
                              Messages.getErrorIcon());
                    });
  }

  /**
   * Shows an error dialog whose message pattern receives the text of the failure described by
   * errorInfo.
   */
  @Override
  public void showExceptionError(TaskScheduler task, ErrorInfo errorInfo) {
    EdtInvocationManager.invokeAndWaitIfNeeded(
            (Runnable)
                    () -> {
                      long seed = 120535785031861L;
                      final boolean isTesting = AppSupport.isTesting();
                      Throwable cause = errorInfo.getCause();
                      // The errorInfo's own message is used only when AppSupport.isTesting() holds
                      // and there is no cause; in every other case the cause's message is read
                      // directly, so outside testing the cause must be non-null.
                      String message = ((isTesting && cause == null) ? errorInfo.getMessage() : cause.getMessage());
                      // The chosen message is the single format argument of the message pattern,
                      // while the title pattern takes none.
                      Messages.showMessageDialog(
                              JOptionPane.getRootFrame(),
                              PluginBundle.message(
                                      decryptString(-1822790490 + -(char) -27241, 1822790490 + (char) -7970, (int) seed),
                                      message),
                              PluginBundle.message(
                                      decryptString(-1822790490 + -(char) -27240, -1822790490 + -(char) -12200, (int) seed),
                                      new Object[0]),
                              Messages.getErrorIcon());
                    });
  }

  /**
   * Builds the lines describing an asset. The first branch is taken when isNotTesting is false and
   * the asset is not an ExtendedItem and returns one combined line. Otherwise the asset must be an
   * ExtendedItem, or the cast below throws ClassCastException, and up to three lines are
   * collected.
   */
  @Override
  public List<String> buildReportLines(final TaskScheduler task, final Asset asset) {
    try {
      long seed = 135733354919207L;
      final boolean isDebugging = AppSupport.isNotTesting();
      List<String> result = new ArrayList<String>();
      // This branch returns from inside its block, so the ExtendedItem path below is only reached
      // when isDebugging is true or the asset is an ExtendedItem.
      if (!isDebugging && !(asset instanceof ExtendedItem)) {
        StringBuilder builder = new StringBuilder();
        Date date = asset.getDate();
        // With a date, the formatted date is wrapped by one of two notice patterns or used bare,
        // and an UndatedAsset without either notice adds nothing. Without a date, only the status
        // notice can add text.
        if (date != null) {
          String dateText = PluginBundle.message(
                  decryptString(496624230 - (char) -2136, -496624230 - -(char) -7007, (int) seed), formatDate(date));
          if (asset.hasDateNotice()) {
            builder.append(PluginBundle.message(
                    decryptString(496624230 - (char) -2131, 496493160 + (char) -378, (int) seed), dateText));
          } else if (asset.hasAlternateDateNotice()) {
            builder.append(PluginBundle.message(
                    decryptString(496624230 - (char) -2130, 496624230 - (char) -4535, (int) seed), dateText));
          } else if (!(asset instanceof UndatedAsset)) {
            builder.append(dateText);
          }
        } else if (asset.hasStatusNotice()) {
          builder.append(PluginBundle.message(
                  decryptString(496624230 - (char) -2133, -496624230 - -(char) -537, (int) seed), new Object[0]));
        }
        // A non-empty label is appended, preceded by a separator from the bundle table only when
        // the builder already holds text, so a label alone gets no leading separator.
        String label = asset.getLabel();
        if (label != null && !label.isEmpty()) {
          boolean hadText = !builder.isEmpty();
          if (hadText) {
            builder.append(decryptString(496624230 - (char) -2132, -496493160 + -(char) -387, (int) seed));
          }
          builder.append(label);
          if (hadText && !label.endsWith("")) {
            builder.append("");
          }
        }
        // The combined text is packed into an argument array and passed to a method found by its
        // numeric id and this call's seed; it is invoked with a null receiver, so it must be
        // static, and its result is returned as the list.
        Object[] arguments = MethodLookup.args(builder.toString());
        Method method = MethodLookup.find(8464158492244558843L, seed);
        try {
          return (List) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ExtendedItem context = (ExtendedItem) asset;
      final PackageChecker validator = context.getPackageChecker();
      // Only a result equal to Boolean.TRUE counts, so a null or any other value from validate
      // makes isSameProduct false.
      final boolean isSameProduct =
              Boolean.TRUE.equals(validator.validate(new AccessRequest(task.getProductCode(), context.getVerifiedExtension())));
      // On the same product, outside the isNotTesting case, a fixed bundle line is added by
      // invoking the looked-up method on the result list itself.
      if (!isDebugging && isSameProduct) {
        Object[] arguments = MethodLookup.args(PluginBundle.message(
                decryptString(496624230 - (char) -2135, 496493160 + (char) -6897, (int) seed), new Object[0]));
        Method method = MethodLookup.find(8459195420907796937L, seed);
        try {
          method.invoke(result, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Date expirationDate = asset.getDate();
      // The validator's answer to a ContextRequest is cast to Date, so it must be a Date or null;
      // null skips the whole expiration block.
      final Date supportExpirationDate = (Date) validator.validate(new ContextRequest(task.getProductCode()));
      // A line is added only when that date exists and either isDebugging is true or the asset
      // carries its own date.
      if (supportExpirationDate != null && (isDebugging || expirationDate != null)) {
        Date now = new Date();
        Object[] compareArguments = MethodLookup.args(supportExpirationDate);
        Method compareMethod = MethodLookup.find(8463694452142501903L, seed);
        boolean matches;
        try {
          // The looked-up method is invoked on the current time with the validator's date as
          // argument, and its Boolean result chooses which date is shown.
          matches = (Boolean) compareMethod.invoke(now, compareArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String line;
        // When the comparison is true, the line shows the asset's own date; when false, it shows
        // the validator's date, each through its own bundle pattern and
        // NlsMessages.formatDateLong.
        if (matches) {
          line = PluginBundle.message(decryptString(496624230 - (char) -2134, -496493160 + -(char) -5563, (int) seed),
                  NlsMessages.formatDateLong(expirationDate));
        } else {
          line = PluginBundle.message(decryptString(496624230 - (char) -2137, 496493160 + (char) -12412, (int) seed),
                  NlsMessages.formatDateLong(supportExpirationDate));
        }
        Object[] arguments = MethodLookup.args(line);
        Method method = MethodLookup.find(8459195420907796937L, seed);
        try {
          method.invoke(result, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String licenses = asset.getLabel();
      // StringUtil.isEmpty treats both null and an empty label as absent, so no label line is
      // added for either.
      if (!StringUtil.isEmpty(licenses)) {
        String licensesLine = (!isDebugging && licenses.endsWith("")) ? licenses : licenses + "";
        Object[] arguments = MethodLookup.args(licensesLine);
        Method method = MethodLookup.find(8459195420907796937L, seed);
        try {
          method.invoke(result, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The collected list goes through one more static looked-up method, whose return value
      // becomes the method's result.
      Object[] arguments = MethodLookup.args(result);
      Method method = MethodLookup.find(8459575798654136140L, seed);
      try {
        return (List) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Shows a two-button prompt and reports which button was pressed; outside the dialog, and only
   * when isTesting is true, pressing the second button also opens a browse URL.
   */
  @Override
  public boolean showBrowseDialog(TaskScheduler task, boolean isActive, boolean isExpired) {
    // The lambda cannot assign a local variable, so the pressed button index travels out through
    // this Ref.
    final Ref ref = new Ref();
    // Read before switching threads so the same value governs the return mapping after the dialog.
    final boolean isTesting = AppSupport.isTesting();
    EdtInvocationManager.invokeAndWaitIfNeeded(
            (Runnable)
                    () -> {
                      long seed = 15251297590750L;
                      final boolean isDebugging = AppSupport.isNotTesting();
                      final String productTitle = getProductTitle(task, isActive);
                      String title;
                      // Title key choice, for example: isDebugging false, isActive true, isExpired
                      // true picks the first key. When isDebugging is true the selector is
                      // isActive; when both isDebugging and isActive are false it is isExpired.
                      if (!isDebugging && isActive) {
                        title = isExpired
                                ? decryptString(131332140 - (char) -18980, -131332140 - -(char) -14854, (int) seed)
                                : decryptString(131332140 - (char) -18981, -131332140 - -(char) -20694, (int) seed);
                      } else {
                        title = (isDebugging ? isActive : isExpired)
                                ? decryptString(131332140 - (char) -18982, -131332140 - -(char) -4553, (int) seed)
                                : decryptString(131332140 - (char) -18983, -131332140 - -(char) -12198, (int) seed);
                      }
                      // The selected key is resolved and formatted with the product title,
                      // replacing the key string in the same variable.
                      title = PluginBundle.message(title, productTitle);
                      String message =
                              isExpired
                                      ? decryptString(131332140 - (char) -18989, 131332140 - (char) -7703, (int) seed)
                                      : decryptString(131332140 - (char) -18990, 131332140 - (char) -5606, (int) seed);
                      message = PluginBundle.message(message, productTitle);
                      String[] actions = new String[2];
                      actions[0] = PluginBundle.message(
                              decryptString(131332140 - (char) -18991, -131332140 - -(char) -16526, (int) seed),
                              new Object[0]);
                      actions[1] = PluginBundle.message(
                              decryptString(131332140 - (char) -18995, -131332140 - -(char) -11736, (int) seed),
                              new Object[0]);
                      // The 0 argument makes the first action the default button.
                      int choice = Messages.showDialog(JOptionPane.getRootFrame(), message, title, actions, 0,
                              Messages.getErrorIcon());
                      ref.set(choice);
                    });
    // Safe to read only because invokeAndWaitIfNeeded has returned, which means the lambda already
    // stored the choice.
    int choice = (Integer) ref.get();
    if (isTesting && choice == 1) {
      // With an active product the URL is specific to the task's product code; otherwise it is the
      // general browse URL.
      String url = isActive
              ? host.getBrowseUrl(task.getProductCode())
              : host.getBrowseUrl();
      BrowserUtil.browse(url);
      choice = (Integer) ref.get();
    }
    // Testing maps only button 0 to true. Otherwise any odd value is true, so 1 gives true, 0
    // gives false, and -1 also gives true since -1 & 1 is 1.
    return ((isTesting ? choice == 0 : (choice & 1) != 0));
  }

  /**
   * Shows a three-button feedback prompt, opens a feedback URL from inside the dialog's lambda
   * when the button calls for it, and returns a flag derived from the pressed button.
   */
  @Override
  public boolean showFeedbackDialog(TaskScheduler task, boolean isActive, boolean isExpired) {
    final boolean isTesting = AppSupport.isTesting();
    final Ref ref = new Ref();
    EdtInvocationManager.invokeAndWaitIfNeeded(
            (Runnable)
                    () -> {
                      long seed = 113866582949378L;
                      final boolean isDebugging = AppSupport.isNotTesting();
                      final String productTitle = getProductTitle(task, isActive);
                      String title;
                      if (!isDebugging && isActive) {
                        title = isExpired
                                ? decryptString(1590010170 + 16466, -1590010170 - -3916, (int) seed)
                                : decryptString(1590010170 + 16467, -1590010170 - 18852, (int) seed);
                      } else {
                        title = (isDebugging ? isActive : isExpired)
                                ? decryptString(1590010170 + 16468, -1590010170 - 2287, (int) seed)
                                : decryptString(1590010170 + 16469, -1590010170 - -7468, (int) seed);
                      }
                      title = PluginBundle.message(title, productTitle);
                      String message =
                              isExpired
                                      ? decryptString(1590010170 + 16454, 1590010170 + 3482, (int) seed)
                                      : decryptString(1590010170 + 16455, 1590010170 + 19179, (int) seed);
                      message = PluginBundle.message(message, productTitle);
                      String[] actions = new String[3];
                      actions[0] = PluginBundle.message(
                              decryptString(1590010170 + 16456, 1590010170 - 1825, (int) seed), new Object[0]);
                      actions[1] = PluginBundle.message(
                              decryptString(1590010170 + 16457, -1590010170 - -7002, (int) seed), new Object[0]);
                      actions[2] = PluginBundle.message(
                              decryptString(1590010170 + 16458, -1590010170 - 10647, (int) seed), new Object[0]);
                      ref.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, actions, 0,
                              Messages.getErrorIcon()));
                      int choice = (Integer) ref.get();
                      boolean productSpecific;
                      // With isDebugging, any button but the first opens the product-specific URL
                      // and the first opens the general one. Otherwise only the second button
                      // opens a URL, product-specific when isActive.
                      if (isDebugging) {
                        productSpecific = choice != 0;
                      } else {
                        if (choice != 1) {
                          // Returning here leaves only the lambda, so the method still goes on to
                          // compute its result from the stored choice.
                          return;
                        }
                        productSpecific = isActive;
                      }
                      String url =
                              productSpecific
                                      ? host.getFeedbackUrl(task.getProductCode())
                                      : host.getFeedbackUrl();
                      BrowserUtil.browse(url);
                    });
    int choice = (Integer) ref.get();
    // The same mapping as showBrowseDialog; outside testing the third button (index 2) gives false
    // and the second gives true.
    return ((isTesting ? choice == 0 : (choice & 1) != 0));
  }

  /**
   * Unlike the other dialogs it is not wrapped in invokeAndWaitIfNeeded, so the dialog is shown on
   * whatever thread calls this method.
   */
  @Override
  public void showLinkDialog(TaskScheduler task, boolean isActive, boolean isExpired) {
    long seed = 132378694475316L;
    final boolean isTesting = AppSupport.isTesting();
    final String productTitle = getProductTitle(task, isActive);
    String title;
    // Title and message keys are chosen by the same rule: when isTesting and isActive, isExpired
    // picks one of the first two keys; otherwise the selector is isExpired when testing and
    // isActive when not.
    if (isTesting && isActive) {
      title = isExpired
              ? decryptString(787468560 + (char) -3946, 787599630 - (char) -11370, (int) seed)
              : decryptString(787468560 + (char) -3945, 787599630 - (char) -1882, (int) seed);
    } else {
      title = (isTesting ? isExpired : isActive)
              ? decryptString(787468560 + (char) -3948, -787468560 + -(char) -1389, (int) seed)
              : decryptString(787468560 + (char) -3947, -787599630 - -(char) -3392, (int) seed);
    }
    title = PluginBundle.message(title, productTitle);
    String message;
    if (isTesting && isActive) {
      message = isExpired
              ? decryptString(787468560 + (char) -3950, 787468560 + (char) -19922, (int) seed)
              : decryptString(787468560 + (char) -3949, -787468560 + -(char) -8779, (int) seed);
    } else {
      message = (isTesting ? isExpired : isActive)
              ? decryptString(787468560 + (char) -3952, -787599630 - -(char) -7063, (int) seed)
              : decryptString(787468560 + (char) -3951, 787599630 - (char) -11137, (int) seed);
    }
    message = PluginBundle.message(message, productTitle);
    String[] actions = new String[2];
    actions[0] = PluginBundle.message(
            decryptString(787468560 + (char) -3922, 787468560 + (char) -4180, (int) seed), new Object[0]);
    actions[1] = PluginBundle.message(
            decryptString(787468560 + (char) -3921, 787468560 + (char) -7977, (int) seed), new Object[0]);
    int choice =
            Messages.showDialog(JOptionPane.getRootFrame(), message, title, actions, 0,
                    Messages.getErrorIcon());
    boolean productSpecific;
    // When testing, only the first button opens a URL, product-specific when isActive. When not
    // testing, the first button opens the general URL and any other value opens the
    // product-specific one.
    if (isTesting) {
      if (choice != 0) {
        return;
      }
      productSpecific = isActive;
    } else {
      productSpecific = choice != 0;
    }
    String url = productSpecific
            ? host.getBrowseUrl(task.getProductCode())
            : host.getBrowseUrl();
    BrowserUtil.browse(url);
  }

  /**
   * An active product gets a pattern filled with the title from getProductTitle(task, false),
   * which is the IDE's full name rather than the task's product name; an inactive one gets a fixed
   * message.
   */
  @Override
  public String describeProduct(TaskScheduler task, boolean isActive) {
    long seed = 114225008868906L;
    if (isActive) {
      return PluginBundle.message(decryptString(-353626860 - -19598, 353626860 - 17003, (int) seed),
              getProductTitle(task, false));
    }
    return PluginBundle.message(decryptString(-353626860 - -19599, 353626860 - 24231, (int) seed), new Object[0]);
  }

  /**
   * Style 1 is DateFormat.LONG and the locale is fixed to English, so the text ignores the user's
   * locale; a new formatter is built per call, so none is shared between threads.
   */
  private static String formatDate(Date date) {
    return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
  }

  /**
   * Uses the same rule as the dialogs: product-specific browse URL when active, general one
   * otherwise.
   */
  @Override
  public String getUrl(TaskScheduler task, boolean isActive) {
    return isActive ? host.getBrowseUrl(task.getProductCode()) : host.getBrowseUrl();
  }

  @Override
  public UrlProvider getHost() {
    return host;
  }

  /**
   * An active product uses the task's product name, an inactive one the IDE's full product name.
   * Only when isTesting holds is a null name replaced by the task's product name, which may itself
   * be null.
   */
  private static String getProductTitle(TaskScheduler product, boolean isActive) {
    boolean isTesting = AppSupport.isTesting();
    String productName = isActive ? product.getProductName() : ApplicationNamesInfo.getInstance().getFullProductName();
    if (isTesting) {
      productName = (productName != null) ? productName : product.getProductName();
    }
    return productName;
  }

  // Decodes one entry of the obfuscated string table and caches the result.
  private static String decryptString(int index, int salt, int seed) {
    // The slot is the low 16 bits of index XOR seed XOR a fixed constant, and it must fall inside
    // the 36-slot tables or the array access throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ seed ^ 0xffff9f9a) & 0xffff;
    if (encodedStrings[slot] == null) {
      // A missing entry yields an empty string without caching, so it is checked again on every
      // call.
      return "";
    }
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // The low byte of the still-encoded first character selects an offset from this table; the
      // switch covers every value 0 to 255, with 255 falling to the default.
      switch (chars[0] & 0xff) {
        case 0: offset = 95; break;
        case 1: offset = 41; break;
        case 2: offset = 51; break;
        case 3: offset = 213; break;
        case 4: offset = 81; break;
        case 5: offset = 7; break;
        case 6: offset = 35; break;
        case 7: offset = 78; break;
        case 8: offset = 70; break;
        case 9: offset = 111; break;
        case 10: offset = 80; break;
        case 11: offset = 28; break;
        case 12: offset = 87; break;
        case 13: offset = 15; break;
        case 14: offset = 178; break;
        case 15: offset = 79; break;
        case 16: offset = 146; break;
        case 17: offset = 21; break;
        case 18: offset = 61; break;
        case 19: offset = 188; break;
        case 20: offset = 150; break;
        case 21: offset = 1; break;
        case 22: offset = 227; break;
        case 23: offset = 12; break;
        case 24: offset = 221; break;
        case 25: offset = 156; break;
        case 26: offset = 118; break;
        case 27: offset = 168; break;
        case 28: offset = 244; break;
        case 29: offset = 83; break;
        case 30: offset = 60; break;
        case 31: offset = 240; break;
        case 32: offset = 91; break;
        case 33: offset = 49; break;
        case 34: offset = 31; break;
        case 35: offset = 62; break;
        case 36: offset = 173; break;
        case 37: offset = 202; break;
        case 38: offset = 238; break;
        case 39: offset = 248; break;
        case 40: offset = 119; break;
        case 41: offset = 172; break;
        case 42: offset = 195; break;
        case 43: offset = 237; break;
        case 44: offset = 27; break;
        case 45: offset = 189; break;
        case 46: offset = 191; break;
        case 47: offset = 206; break;
        case 48: offset = 30; break;
        case 49: offset = 122; break;
        case 50: offset = 241; break;
        case 51: offset = 184; break;
        case 52: offset = 115; break;
        case 53: offset = 198; break;
        case 54: offset = 255; break;
        case 55: offset = 127; break;
        case 56: offset = 138; break;
        case 57: offset = 200; break;
        case 58: offset = 99; break;
        case 59: offset = 85; break;
        case 60: offset = 47; break;
        case 61: offset = 155; break;
        case 62: offset = 183; break;
        case 63: offset = 197; break;
        case 64: offset = 82; break;
        case 65: offset = 23; break;
        case 66: offset = 251; break;
        case 67: offset = 40; break;
        case 68: offset = 52; break;
        case 69: offset = 113; break;
        case 70: offset = 247; break;
        case 71: offset = 5; break;
        case 72: offset = 151; break;
        case 73: offset = 228; break;
        case 74: offset = 22; break;
        case 75: offset = 108; break;
        case 76: offset = 164; break;
        case 77: offset = 2; break;
        case 78: offset = 73; break;
        case 79: offset = 42; break;
        case 80: offset = 214; break;
        case 81: offset = 68; break;
        case 82: offset = 43; break;
        case 83: offset = 114; break;
        case 84: offset = 141; break;
        case 85: offset = 179; break;
        case 86: offset = 100; break;
        case 87: offset = 165; break;
        case 88: offset = 149; break;
        case 89: offset = 243; break;
        case 90: offset = 171; break;
        case 91: offset = 204; break;
        case 92: offset = 230; break;
        case 93: offset = 218; break;
        case 94: offset = 208; break;
        case 95: offset = 90; break;
        case 96: offset = 211; break;
        case 97: offset = 129; break;
        case 98: offset = 144; break;
        case 99: offset = 112; break;
        case 100: offset = 116; break;
        case 101: offset = 37; break;
        case 102: offset = 162; break;
        case 103: offset = 14; break;
        case 104: offset = 201; break;
        case 105: offset = 38; break;
        case 106: offset = 234; break;
        case 107: offset = 25; break;
        case 108: offset = 18; break;
        case 109: offset = 64; break;
        case 110: offset = 192; break;
        case 111: offset = 32; break;
        case 112: offset = 120; break;
        case 113: offset = 159; break;
        case 114: offset = 246; break;
        case 115: offset = 72; break;
        case 116: offset = 86; break;
        case 117: offset = 17; break;
        case 118: offset = 109; break;
        case 119: offset = 231; break;
        case 120: offset = 143; break;
        case 121: offset = 24; break;
        case 122: offset = 154; break;
        case 123: offset = 217; break;
        case 124: offset = 134; break;
        case 125: offset = 106; break;
        case 126: offset = 102; break;
        case 127: offset = 136; break;
        case 128: offset = 9; break;
        case 129: offset = 160; break;
        case 130: offset = 145; break;
        case 131: offset = 26; break;
        case 132: offset = 152; break;
        case 133: offset = 161; break;
        case 134: offset = 187; break;
        case 135: offset = 239; break;
        case 136: offset = 124; break;
        case 137: offset = 58; break;
        case 138: offset = 131; break;
        case 139: offset = 94; break;
        case 140: offset = 74; break;
        case 141: offset = 19; break;
        case 142: offset = 57; break;
        case 143: offset = 212; break;
        case 144: offset = 180; break;
        case 145: offset = 175; break;
        case 146: offset = 140; break;
        case 147: offset = 45; break;
        case 148: offset = 77; break;
        case 149: offset = 92; break;
        case 150: offset = 233; break;
        case 151: offset = 176; break;
        case 152: offset = 96; break;
        case 153: offset = 199; break;
        case 154: offset = 186; break;
        case 155: offset = 125; break;
        case 156: offset = 133; break;
        case 157: offset = 167; break;
        case 158: offset = 185; break;
        case 159: offset = 66; break;
        case 160: offset = 54; break;
        case 161: offset = 76; break;
        case 162: offset = 139; break;
        case 163: offset = 216; break;
        case 164: offset = 229; break;
        case 165: offset = 53; break;
        case 166: offset = 205; break;
        case 167: offset = 104; break;
        case 168: offset = 169; break;
        case 169: offset = 126; break;
        case 170: offset = 232; break;
        case 171: offset = 71; break;
        case 172: offset = 3; break;
        case 173: offset = 207; break;
        case 174: offset = 203; break;
        case 175: offset = 110; break;
        case 176: offset = 29; break;
        case 177: offset = 215; break;
        case 178: offset = 16; break;
        case 179: offset = 89; break;
        case 180: offset = 177; break;
        case 181: offset = 20; break;
        case 182: offset = 157; break;
        case 183: offset = 148; break;
        case 184: offset = 123; break;
        case 185: offset = 103; break;
        case 186: offset = 121; break;
        case 187: offset = 219; break;
        case 188: offset = 128; break;
        case 189: offset = 135; break;
        case 190: offset = 220; break;
        case 191: offset = 194; break;
        case 192: offset = 34; break;
        case 193: offset = 222; break;
        case 194: offset = 166; break;
        case 195: offset = 132; break;
        case 196: offset = 65; break;
        case 197: offset = 245; break;
        case 198: offset = 56; break;
        case 199: offset = 50; break;
        case 200: offset = 224; break;
        case 201: offset = 252; break;
        case 202: offset = 209; break;
        case 203: offset = 48; break;
        case 204: offset = 6; break;
        case 205: offset = 147; break;
        case 206: offset = 98; break;
        case 207: offset = 225; break;
        case 208: offset = 0; break;
        case 209: offset = 39; break;
        case 210: offset = 137; break;
        case 211: offset = 11; break;
        case 212: offset = 67; break;
        case 213: offset = 36; break;
        case 214: offset = 153; break;
        case 215: offset = 163; break;
        case 216: offset = 226; break;
        case 217: offset = 190; break;
        case 218: offset = 182; break;
        case 219: offset = 88; break;
        case 220: offset = 63; break;
        case 221: offset = 105; break;
        case 222: offset = 223; break;
        case 223: offset = 69; break;
        case 224: offset = 210; break;
        case 225: offset = 46; break;
        case 226: offset = 97; break;
        case 227: offset = 75; break;
        case 228: offset = 250; break;
        case 229: offset = 181; break;
        case 230: offset = 101; break;
        case 231: offset = 33; break;
        case 232: offset = 235; break;
        case 233: offset = 249; break;
        case 234: offset = 236; break;
        case 235: offset = 107; break;
        case 236: offset = 10; break;
        case 237: offset = 193; break;
        case 238: offset = 13; break;
        case 239: offset = 174; break;
        case 240: offset = 170; break;
        case 241: offset = 196; break;
        case 242: offset = 44; break;
        case 243: offset = 59; break;
        case 244: offset = 158; break;
        case 245: offset = 8; break;
        case 246: offset = 142; break;
        case 247: offset = 117; break;
        case 248: offset = 242; break;
        case 249: offset = 253; break;
        case 250: offset = 130; break;
        case 251: offset = 93; break;
        case 252: offset = 84; break;
        case 253: offset = 254; break;
        case 254: offset = 4; break;
        default: offset = 55; break;
      }
      // Combining salt and seed gives two key bytes: the low byte starts the key for even
      // positions and the next byte the key for odd positions, each reduced by the offset modulo
      // 256. For example, a low byte of 10 with offset 95 gives -85, which becomes 171.
      int mixed = salt ^ seed;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // After each character, the key of its parity is rotated right by three bits within eight
      // bits and XORed with the character just decoded, so characters must be decoded in order
      // from the start and each one depends on all earlier ones of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Stored interned so later calls for the same slot return the cached instance without
      // decoding again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is rethrown as is; T is
    // inferred as an unchecked type at the call site, so callers need not declare checked
    // exceptions, and the RuntimeException return type exists only so callers can write throw
    // sneakyThrow(...).
    throw (T) thrown;
  }
}
