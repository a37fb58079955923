package com.galmeza.consent;

import com.F.k.S.license.Credentials;
import com.auth.session.AccessTokenFuture;
import com.auth.session.AuthOptions;
import com.auth.session.AuthProvider;
import com.auth.session.AuthService;
import com.auth.session.StringDecryptor;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentDialogs {
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] parts = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char curr = '\u0012';
    int pos = -1;
    int key = 64;
    int op = -1;
    while (packedLength > 0) {
      pos = pos + 1;
      String part = packed.substring(pos, pos + curr);
      char[] chars = part.toCharArray();
      int i = 0;
      do {
        int mask =
                switch (i % 7) {
                  case 0 -> 117;
                  case 1 -> 5;
                  case 2 -> 26;
                  case 3 -> 104;
                  case 4 -> 59;
                  case 5 -> 91;
                  default -> 72;
                };
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      parts[count++] = new String(chars).intern();
      pos = pos + curr;
      if (pos < packedLength) {
        curr = packed.charAt(pos);
        continue;
      }
      if (op == 0) {
        break;
      }
      // Switch to the second packed block
      packed = "";
      packedLength = "".length();
      curr = '\u0014';
      pos = -1;
      key = 8;
      op = 0;
    }
    encodedStrings = parts;
    decodedStrings = new String[15];
  }

  public static void showEapConsent(AuthService service, @NotNull @NlsSafe String appVersion, long seed) {
    long id = seed ^ 0x6aab012f5c4dL;
    showDialog(id, service, LoginContext.EAPContext, appVersion);
  }

  public static void showConsentIfNeeded(long seed, @NotNull @NlsSafe String content) {
    long fetchSeed = seed ^ 0x6ea0d299557fL;
    long dialogSeed = seed ^ 0x5eb68a8fe39bL;
    Consent consent = fetchConsent(fetchSeed);
    if (consent != null) {
      DialogWrapper dialog = ConsentDialogs.createConsentDialog(content, dialogSeed, consent);
      SplashManagerKt.hideSplash();
      dialog.show();
    }
  }

  public static void showContextDialog(char keyHigh, short keyMiddle,
                                       int keyLow, AuthService service,
                                       LoginContext ctx) {
    showDialog(((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x2143a5349032L,
            service, ctx, getAppVersion());
  }

  public static void showDialog(long id, AuthService service, @NotNull @NlsSafe LoginContext ctx,
                                @NotNull @NlsSafe String appVersion)
  {
    id ^= 0x69f29680e7f4L;
    DialogWrapper consent = createDialog(service, ctx, id, appVersion);
    SplashManagerKt.hideSplash();
    consent.show();
  }

  public static void showLoginDialog(LicenseUrls presenter, boolean force, @Nullable String tag, long seed)
  {
    ConsentDialogs.showPresenterWindow(presenter, force, seed ^ 0x62b623fe8898L, tag, ConsentDialogs.getAppVersion());
  }

  public static void showPresenterWindow(LicenseUrls presenter, boolean force, long seed, @Nullable String tag, @NotNull @NlsSafe String appVersion) {
    long dialogSeed = seed ^ 0x794e0291375L;
    long showSeed = seed ^ 0x7504a155df3eL;
    DialogWrapper webViewDialog = ConsentDialogs.createPresenterDialog(dialogSeed, presenter, LoginContext.ManualLoginContext, appVersion);
    presenter.show(force, tag, showSeed);
    webViewDialog.show();
  }

  private static CompletableFuture<AuthProvider<Credentials>> requestLoginAsync(AuthService service, AuthOptions reason, boolean interactive, @Nullable String tag, @NotNull @NlsSafe String appVersion) {
    var authProvider = new CompletableFuture<AuthProvider<Credentials>>();
    Runnable r = () -> {
      long key1 = 69707197399996L;
      long callbackSeed = key1 ^ 0x49e441941f4eL;
      long windowSeed = key1 ^ 0x543ca7ba3b8aL;
      LicenseUrls presenter = new DefaultPresenter(service, reason);
      presenter.setCallback(new ResultCallback(authProvider), callbackSeed);
      ConsentDialogs.showPresenterWindow(presenter, interactive, windowSeed, tag, appVersion);
    };
    SwingUtilities.invokeLater(r);
    return authProvider;
  }

  @NlsSafe
  private static String getAppVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  private static boolean hasValidLogin(AuthProvider<Credentials> input) {
    if (input == null || input.get() == null || ((Credentials) input.get()).getToken() == null) {
      return true;
    }
    return input.isLoggedIn();
  }

  @Nullable
  static Consent fetchConsent(long seed) {
    try {
      List<Consent> list = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      // Methods are resolved reflectively by key
      Object[] args = StringDecryptor.emptyArgs();
      Method method = StringDecryptor.resolveMethod(-4250122787240647666L, seed);
      Iterator<Consent> iterator;
      try {
        iterator = (Iterator<Consent>) method.invoke(list, args);
      } catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      {
        Object target = iterator;
        Object[] hasNextArgs = StringDecryptor.emptyArgs();
        method = StringDecryptor.resolveMethod(-4242679773527131526L, seed);
        boolean ok;
        try {
          ok = (Boolean) method.invoke(target, hasNextArgs);
        } catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        if (!ok) {
          return null;
        }
      }
      {
        Object result;
        Object[] nextArgs = StringDecryptor.emptyArgs();
        method = StringDecryptor.resolveMethod(-4251105114933945271L, seed);
        try {
          result = method.invoke(iterator, nextArgs);
        } catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        return (Consent) result;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static DialogWrapper createDialog(AuthService service, LoginContext ctx, long seed, @NotNull @NlsSafe String appVersion) {
    seed ^= 0x585cc5142543L;
    LicenseUrls presenter = new DefaultPresenter(service, AuthOptions.EAP);
    return ConsentDialogs.createPresenterDialog(seed, presenter, ctx, appVersion);
  }

  private static DialogWrapper createPresenterDialog(long seed, LicenseUrls presenter, @NotNull @NlsSafe LoginContext ctx, @NotNull @NlsSafe String appVersion) {
    long dialogSeed = seed ^ 0x540865f286e0L;
    return ConsentDialogs.buildDialog(dialogSeed, appVersion, () -> {
      long bits = 0x7416d5485dfbL ^ 0x46eae607218fL;
      return new LoginDialog(presenter, (char) (int) (bits >>> 48), ctx, (short) (int) (bits << 16 >>> 48),
              appVersion, (int) (bits << 32 >>> 32));
    });
  }

  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String content, long seed, Consent consent) {
    long dialogSeed = seed ^ 0x6b1aadb9e76L;
    return ConsentDialogs.buildDialog(dialogSeed, content, () -> new ConsentDialog(content, consent, 0x68f96db896f8L ^ 0x1a979d7f6cbeL));
  }

  private static DialogWrapper buildDialog(long seed, @NotNull @NlsSafe String titleArgument, @NotNull Supplier supplier) {
    try {
      Object[] args = StringDecryptor.emptyArgs();
      Method method = StringDecryptor.resolveMethod(-1329508809993052463L, seed);
      Object created;
      try {
        created = method.invoke(supplier, args);
      } catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      DialogWrapper dialog = (DialogWrapper) created;
      dialog.setSize(600, 500);
      dialog.getContentPanel().setBackground(JBColor.background());
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      String baseTitle = decodeString(623106780 - (char) -22916, 623106780 - (char) -9954, (int) seed);
      dialog.setTitle(IdeBundle.message(baseTitle, new Object[]{titleArgument}));
      dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
      return dialog;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static AuthProvider awaitResult(AccessTokenFuture future) {
    return (AuthProvider) future.get(30000L, TimeUnit.MILLISECONDS);
  }

  private static CompletionStage chainLogin(AuthService service, AuthOptions reason, String appVersion, AuthProvider provider) {
    try {
      long seed = 10165337187388L;
      if (hasValidLogin(provider)) {
        return ConsentDialogs.requestLoginAsync(service, reason, false, provider.getAccountKey(), appVersion);
      }
      Object[] args = StringDecryptor.packArgs(provider);
      Method method = StringDecryptor.resolveMethod(-2014816540306256528L, seed);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static String decodeString(int seed, int key, int id) {
    int freqId = (seed ^ id ^ 0xffffd9c3) & 0xffff;
    if (encodedStrings[freqId] == null) return "";
    if (decodedStrings[freqId] == null) {
      char[] v0 = encodedStrings[freqId].toCharArray();
      // Table lookup on the low 8 bits of the first char.
      int v1;
      switch (v0[0] & 0xff) {
        case 0: v1 = 87; break;
        case 1: v1 = 5; break;
        case 2: v1 = 245; break;
        case 3: v1 = 248; break;
        case 4: v1 = 154; break;
        case 5: v1 = 190; break;
        case 6: v1 = 7; break;
        case 7: v1 = 56; break;
        case 8: v1 = 15; break;
        case 9: v1 = 125; break;
        case 10: v1 = 57; break;
        case 11: v1 = 157; break;
        case 12: v1 = 167; break;
        case 13: v1 = 124; break;
        case 14: v1 = 254; break;
        case 15: v1 = 184; break;
        case 16: v1 = 188; break;
        case 17: v1 = 177; break;
        case 18: v1 = 34; break;
        case 19: v1 = 150; break;
        case 20: v1 = 28; break;
        case 21: v1 = 38; break;
        case 22: v1 = 236; break;
        case 23: v1 = 133; break;
        case 24: v1 = 65; break;
        case 25: v1 = 122; break;
        case 26: v1 = 100; break;
        case 27: v1 = 131; break;
        case 28: v1 = 75; break;
        case 29: v1 = 52; break;
        case 30: v1 = 160; break;
        case 31: v1 = 73; break;
        case 32: v1 = 29; break;
        case 33: v1 = 55; break;
        case 34: v1 = 14; break;
        case 35: v1 = 249; break;
        case 36: v1 = 238; break;
        case 37: v1 = 97; break;
        case 38: v1 = 88; break;
        case 39: v1 = 158; break;
        case 40: v1 = 0; break;
        case 41: v1 = 33; break;
        case 42: v1 = 108; break;
        case 43: v1 = 72; break;
        case 44: v1 = 211; break;
        case 45: v1 = 66; break;
        case 46: v1 = 147; break;
        case 47: v1 = 84; break;
        case 48: v1 = 60; break;
        case 49: v1 = 204; break;
        case 50: v1 = 24; break;
        case 51: v1 = 224; break;
        case 52: v1 = 163; break;
        case 53: v1 = 91; break;
        case 54: v1 = 246; break;
        case 55: v1 = 76; break;
        case 56: v1 = 239; break;
        case 57: v1 = 233; break;
        case 58: v1 = 186; break;
        case 59: v1 = 67; break;
        case 60: v1 = 6; break;
        case 61: v1 = 155; break;
        case 62: v1 = 251; break;
        case 63: v1 = 166; break;
        case 64: v1 = 107; break;
        case 65: v1 = 44; break;
        case 66: v1 = 13; break;
        case 67: v1 = 214; break;
        case 68: v1 = 153; break;
        case 69: v1 = 119; break;
        case 70: v1 = 207; break;
        case 71: v1 = 58; break;
        case 72: v1 = 31; break;
        case 73: v1 = 253; break;
        case 74: v1 = 141; break;
        case 75: v1 = 18; break;
        case 76: v1 = 205; break;
        case 77: v1 = 187; break;
        case 78: v1 = 96; break;
        case 79: v1 = 99; break;
        case 80: v1 = 132; break;
        case 81: v1 = 193; break;
        case 82: v1 = 90; break;
        case 83: v1 = 32; break;
        case 84: v1 = 222; break;
        case 85: v1 = 94; break;
        case 86: v1 = 53; break;
        case 87: v1 = 83; break;
        case 88: v1 = 128; break;
        case 89: v1 = 118; break;
        case 90: v1 = 199; break;
        case 91: v1 = 23; break;
        case 92: v1 = 109; break;
        case 93: v1 = 162; break;
        case 94: v1 = 86; break;
        case 95: v1 = 135; break;
        case 96: v1 = 250; break;
        case 97: v1 = 2; break;
        case 98: v1 = 8; break;
        case 99: v1 = 159; break;
        case 100: v1 = 229; break;
        case 101: v1 = 152; break;
        case 102: v1 = 120; break;
        case 103: v1 = 138; break;
        case 104: v1 = 200; break;
        case 105: v1 = 95; break;
        case 106: v1 = 46; break;
        case 107: v1 = 149; break;
        case 108: v1 = 10; break;
        case 109: v1 = 123; break;
        case 110: v1 = 182; break;
        case 111: v1 = 228; break;
        case 112: v1 = 180; break;
        case 113: v1 = 63; break;
        case 114: v1 = 243; break;
        case 115: v1 = 192; break;
        case 116: v1 = 79; break;
        case 117: v1 = 185; break;
        case 118: v1 = 11; break;
        case 119: v1 = 210; break;
        case 120: v1 = 78; break;
        case 121: v1 = 112; break;
        case 122: v1 = 156; break;
        case 123: v1 = 45; break;
        case 124: v1 = 209; break;
        case 125: v1 = 129; break;
        case 126: v1 = 116; break;
        case 127: v1 = 16; break;
        case 128: v1 = 240; break;
        case 129: v1 = 62; break;
        case 130: v1 = 181; break;
        case 131: v1 = 21; break;
        case 132: v1 = 189; break;
        case 133: v1 = 218; break;
        case 134: v1 = 35; break;
        case 135: v1 = 70; break;
        case 136: v1 = 114; break;
        case 137: v1 = 117; break;
        case 138: v1 = 170; break;
        case 139: v1 = 195; break;
        case 140: v1 = 140; break;
        case 141: v1 = 4; break;
        case 142: v1 = 223; break;
        case 143: v1 = 144; break;
        case 144: v1 = 39; break;
        case 145: v1 = 215; break;
        case 146: v1 = 178; break;
        case 147: v1 = 51; break;
        case 148: v1 = 255; break;
        case 149: v1 = 197; break;
        case 150: v1 = 206; break;
        case 151: v1 = 3; break;
        case 152: v1 = 220; break;
        case 153: v1 = 98; break;
        case 154: v1 = 230; break;
        case 155: v1 = 105; break;
        case 156: v1 = 241; break;
        case 157: v1 = 194; break;
        case 158: v1 = 168; break;
        case 159: v1 = 40; break;
        case 160: v1 = 81; break;
        case 161: v1 = 142; break;
        case 162: v1 = 121; break;
        case 163: v1 = 110; break;
        case 164: v1 = 208; break;
        case 165: v1 = 247; break;
        case 166: v1 = 242; break;
        case 167: v1 = 235; break;
        case 168: v1 = 174; break;
        case 169: v1 = 203; break;
        case 170: v1 = 202; break;
        case 171: v1 = 19; break;
        case 172: v1 = 175; break;
        case 173: v1 = 143; break;
        case 174: v1 = 217; break;
        case 175: v1 = 183; break;
        case 176: v1 = 219; break;
        case 177: v1 = 30; break;
        case 178: v1 = 127; break;
        case 179: v1 = 93; break;
        case 180: v1 = 179; break;
        case 181: v1 = 20; break;
        case 182: v1 = 102; break;
        case 183: v1 = 89; break;
        case 184: v1 = 54; break;
        case 185: v1 = 134; break;
        case 186: v1 = 26; break;
        case 187: v1 = 216; break;
        case 188: v1 = 115; break;
        case 189: v1 = 27; break;
        case 190: v1 = 173; break;
        case 191: v1 = 201; break;
        case 192: v1 = 82; break;
        case 193: v1 = 137; break;
        case 194: v1 = 50; break;
        case 195: v1 = 104; break;
        case 196: v1 = 165; break;
        case 197: v1 = 148; break;
        case 198: v1 = 225; break;
        case 199: v1 = 145; break;
        case 200: v1 = 234; break;
        case 201: v1 = 106; break;
        case 202: v1 = 172; break;
        case 203: v1 = 176; break;
        case 204: v1 = 164; break;
        case 205: v1 = 146; break;
        case 206: v1 = 151; break;
        case 207: v1 = 9; break;
        case 208: v1 = 12; break;
        case 209: v1 = 227; break;
        case 210: v1 = 85; break;
        case 211: v1 = 111; break;
        case 212: v1 = 92; break;
        case 213: v1 = 61; break;
        case 214: v1 = 130; break;
        case 215: v1 = 139; break;
        case 216: v1 = 126; break;
        case 217: v1 = 252; break;
        case 218: v1 = 213; break;
        case 219: v1 = 113; break;
        case 220: v1 = 22; break;
        case 221: v1 = 43; break;
        case 222: v1 = 59; break;
        case 223: v1 = 198; break;
        case 224: v1 = 80; break;
        case 225: v1 = 226; break;
        case 226: v1 = 17; break;
        case 227: v1 = 169; break;
        case 228: v1 = 196; break;
        case 229: v1 = 64; break;
        case 230: v1 = 71; break;
        case 231: v1 = 47; break;
        case 232: v1 = 42; break;
        case 233: v1 = 25; break;
        case 234: v1 = 48; break;
        case 235: v1 = 77; break;
        case 236: v1 = 221; break;
        case 237: v1 = 171; break;
        case 238: v1 = 68; break;
        case 239: v1 = 244; break;
        case 240: v1 = 103; break;
        case 241: v1 = 161; break;
        case 242: v1 = 36; break;
        case 243: v1 = 37; break;
        case 244: v1 = 49; break;
        case 245: v1 = 1; break;
        case 246: v1 = 41; break;
        case 247: v1 = 69; break;
        case 248: v1 = 136; break;
        case 249: v1 = 237; break;
        case 250: v1 = 191; break;
        case 251: v1 = 232; break;
        case 252: v1 = 212; break;
        case 253: v1 = 74; break;
        case 254: v1 = 101; break;
        default: v1 = 231; break;
      }
      int v2 = v1;
      // Interleaved xor and rotation loop
      int v3 = ((key ^ id) & 0xff) - v2;
      if (v3 < 0) {
        v3 += 0x100;
      }
      int v8 = (((key ^ id) & 0xffff) >>> 8) - v2;
      if (v8 < 0) {
        v8 += 0x100;
      }
      for (int i = 0; i < v0.length; i++) {
        if (0 == i % 2) {
          v0[i] ^= v3;
          v3 = ((v3 >>> 3 | v3 << 5) ^ v0[i]) & 0xFF;
        } else {
          v0[i] ^= v8;
          v8 = ((v8 >>> 3 | v8 << 5) ^ v0[i]) & 0xFF;
        }
      }
      decodedStrings[freqId] = new String(v0).intern();
    }
    return decodedStrings[freqId];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
