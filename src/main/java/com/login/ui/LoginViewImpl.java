package com.login.ui;

import com.F.k.S.license.Credentials;
import com.P.F.P.license.FeedbackResult;
import com.P.F.P.license.TaskException;
import com.auth.profile.FeedbackResponse;
import com.auth.session.AccessTokenFuture;
import com.auth.session.AuthOptions;
import com.auth.session.AuthResponse;
import com.auth.session.AuthService;
import com.galmeza.consent.LoginState;
import com.galmeza.consent.ResultCallback;
import com.jetbrains.F.F.FY;
import com.jetbrains.F.F.Pe;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * The log-in model over the one AuthService: signing in with an account runs as a PendingLogin; when that ends
 * without an account, the sign-in goes on on the account service's page and the user enters the code (token) it
 * gives, which runs as a FutureCancelTask.
 */
public class LoginViewImpl implements AccountManager {
  final AuthService service;
  final AuthOptions options;
  final List<Listener> listeners = new CopyOnWriteArrayList<>();
  final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
  private final Result<FeedbackResponse> codeEntry = new Result<>() {
    @Override
    public String getTitle() {
      return null;
    }

    @Override
    public boolean isAvailable() {
      return true;
    }

    @Override
    public Callable<FeedbackResult<FeedbackResponse>> prepare(String code) {
      return () -> {
        Credentials credentials = AuthResponse.credentialsFromToken(code);
        if (credentials == null) {
          return FeedbackResult.failure(new TaskException(null));
        }
        service.setCredentials(credentials);
        return FeedbackResult.success(credentials);
      };
    }
  };
  private FutureCancelTask codeTask;
  private PendingLogin pendingLogin;
  private ResultListener resultListener;
  private boolean forced;

  public LoginViewImpl(AuthService service, AuthOptions options) {
    this.service = service;
    this.options = options;
  }

  public LoginViewImpl(AuthService service, com.P.F.P.license.Listener reason) {
    this(service, AuthOptions.valueOf(reason.name()));
  }

  @Override
  public void addListener(Listener listener, long key) {
    listeners.add(listener);
  }

  @Override
  public void addStatusListener(long key, StatusListener listener) {
    statusListeners.add(listener);
  }

  @Override
  public void resetLogin(short keyHigh, boolean force, short keyMid, @Nullable String message, int keyLow) {
    stop();
    forced = force;
    statusListeners.forEach(listener -> listener.update(snapshot()));
    changed();
  }

  @Override
  public void applyLoginState(short keyHigh, boolean force, short keyMid, @Nullable String message, int keyLow) {
    resetLogin(keyHigh, force, keyMid, message, keyLow);
  }

  @Override
  public void show(boolean force, @Nullable String message, long key) {
    resetLogin((short) 0, force, (short) 0, message, 0);
  }

  @Override
  public void selectAccount(@Nullable Pe account, long key) {
    stop();
    PendingLogin login = new PendingLogin(this, service, (FY) account, options);
    login.listeners.add(new AbstractTask.Listener() {
      @Override
      public void onResult(long key, FeedbackResult<FeedbackResponse> result) {
        if (pendingLogin != login) {
          return;
        }
        pendingLogin = null;
        if (result.getValue() != null) {
          signedIn(result);
        } else if (!result.isCancelled()) {
          startCodeEntry();
        }
        changed();
      }

      @Override
      public void onDone(long key, boolean cancelled) {
      }

      @Override
      public void onTaskChanged(long key, AbstractTask task) {
      }
    });
    pendingLogin = login;
    changed();
  }

  private void startCodeEntry() {
    FutureCancelTask task = new FutureCancelTask(this, codeEntry, true, null);
    task.listeners.add(new AbstractTask.Listener() {
      @Override
      public void onResult(long key, FeedbackResult<FeedbackResponse> result) {
        if (codeTask != task) {
          return;
        }
        if (result.getValue() != null) {
          codeTask = null;
          signedIn(result);
        } else if (result.isCancelled()) {
          codeTask = null;
        } else {
          startCodeEntry();
        }
        changed();
      }

      @Override
      public void onDone(long key, boolean cancelled) {
      }

      @Override
      public void onTaskChanged(long key, AbstractTask task) {
        changed();
      }
    });
    codeTask = task;
  }

  private void signedIn(FeedbackResult<FeedbackResponse> result) {
    forced = false;
    statusListeners.forEach(listener -> listener.update(snapshot()));
    if (resultListener != null) {
      resultListener.accept(result);
    }
  }

  private void stop() {
    if (pendingLogin != null) {
      pendingLogin.cancel(0);
    }
    if (codeTask != null) {
      codeTask.cancel(0);
    }
  }

  @Override
  public AccessTokenFuture<List<FY>> getAccountsFuture() {
    return service.loadAccounts();
  }

  @Override
  public void setResultListener(short keyHigh, ResultListener listener, short keyMid, int keyLow) {
    resultListener = listener;
  }

  @Override
  public void setCallback(ResultCallback callback, long key) {
    resultListener = callback;
  }

  @Override
  public LoginStatus snapshot() {
    return !forced && service.hasCredentials() ? LoginStatus.LOGGED_IN : LoginStatus.LOGGED_OUT;
  }

  @Override
  public @Nullable FutureCancelTask getCodeTask() {
    return codeTask;
  }

  @Override
  public @Nullable PendingLogin getPendingLogin() {
    return pendingLogin;
  }

  @Override
  public LoginState getLoginState() {
    return LoginState.valueOf(snapshot().name());
  }

  @Override
  public Credentials getCredentials() {
    return service.getCredentials();
  }

  @Override
  public void signOut() {
    stop();
    service.signOut();
    statusListeners.forEach(listener -> listener.update(snapshot()));
    changed();
  }

  void changed() {
    LoginState state = getLoginState();
    listeners.forEach(listener -> listener.loginStateChanged(state));
  }
}
