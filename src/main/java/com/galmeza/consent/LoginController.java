package com.galmeza.consent;

import com.auth.session.AccessTokenFuture;
import com.jetbrains.F.F.FY;
import com.login.ui.AccountManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The log-in model under the names one log-in panel uses; see AccountManager.
 */
public interface LoginController extends AccountManager {
  /** The listener is told the state when a step of the log-in ends. */
  void addStateListener(char keyHigh, Listener listener, short keyMid, int keyLow);

  void startLogin(boolean force, @Nullable String message, long key);

  void startProviderLogin(long key, @Nullable FY provider);

  AccessTokenFuture<List<FY>> providersFuture();
}
