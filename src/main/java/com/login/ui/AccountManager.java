package com.login.ui;

import com.auth.session.AccessTokenFuture;
import com.galmeza.consent.LicenseUrls;
import com.jetbrains.F.F.FY;
import com.jetbrains.F.F.Pe;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The log-in model the log-in screens, the licence dialog's footer and the log-in dialogs share; its keys come in
 * three parts.
 */
public interface AccountManager extends LicenseUrls {
  /** Told the status when a step of the log-in ends. */
  interface StatusListener {
    void update(LoginStatus status);
  }

  default void addListener(short keyHigh, Listener listener, short keyMid, int keyLow) {
    addListener(listener, (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32);
  }

  void addStatusListener(long key, StatusListener listener);

  /** Stops what runs and shows the log-in again; force shows the account choice even when signed in. The message,
   *  why a log-in is asked for, is not shown: the screen has no place for it. */
  void resetLogin(short keyHigh, boolean force, short keyMid, @Nullable String message, int keyLow);

  void applyLoginState(short keyHigh, boolean force, short keyMid, @Nullable String message, int keyLow);

  /** Signs in with the account, or with the default one when it is null. */
  void selectAccount(@Nullable Pe account, long key);

  AccessTokenFuture<List<FY>> getAccountsFuture();

  void setResultListener(short keyHigh, ResultListener listener, short keyMid, int keyLow);

  LoginStatus snapshot();

  @Nullable FutureCancelTask getCodeTask();

  @Nullable PendingLogin getPendingLogin();
}
