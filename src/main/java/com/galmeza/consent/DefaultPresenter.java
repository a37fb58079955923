package com.galmeza.consent;

import com.auth.session.AccessTokenFuture;
import com.auth.session.AuthOptions;
import com.auth.session.AuthService;
import com.jetbrains.F.F.FY;
import com.login.ui.LoginViewImpl;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The one log-in model (LoginViewImpl) under the names this package uses.
 */
public class DefaultPresenter extends LoginViewImpl implements LoginController {
  public DefaultPresenter(AuthService service, AuthOptions options) {
    super(service, options);
  }

  @Override
  public void addStateListener(char keyHigh, Listener listener, short keyMid, int keyLow) {
    addStatusListener(0, status -> listener.loginStateChanged(LoginState.valueOf(status.name())));
  }

  @Override
  public void startLogin(boolean force, @Nullable String message, long key) {
    resetLogin((short) 0, force, (short) 0, message, 0);
  }

  @Override
  public void startProviderLogin(long key, @Nullable FY provider) {
    selectAccount(provider, key);
  }

  @Override
  public AccessTokenFuture<List<FY>> providersFuture() {
    return getAccountsFuture();
  }
}
