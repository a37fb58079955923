package com.login.ui;

import com.F.k.S.license.Credentials;
import com.P.F.P.license.FeedbackResult;
import com.auth.profile.FeedbackResponse;
import com.auth.session.AuthProvider;
import com.auth.session.AuthService;
import com.auth.session.AuthOptions;
import com.galmeza.consent.LoginSession;
import com.jetbrains.F.F.FY;

import java.util.concurrent.Future;

/**
 * The sign-in with an account (or the default one) through the account service, while the screen waits.
 */
public class PendingLogin extends AbstractTask implements LoginSession {
  private final Future<?> future;
  private boolean done;

  PendingLogin(LoginViewImpl view, AuthService service, FY account, AuthOptions options) {
    super(view);
    future = submit((short) 0, () -> {
      AuthProvider<Credentials> outcome = service.signIn(account, options).get();
      return outcome.isSuccess() ? FeedbackResult.<FeedbackResponse>success(outcome.get()) : FeedbackResult.failure(outcome.getError());
    }, (short) 0, 0);
  }

  @Override
  protected void start(FeedbackResult<FeedbackResponse> result) {
    if (done) {
      return;
    }
    done = true;
    listeners.forEach(listener -> listener.onResult(0, result));
    listeners.forEach(listener -> listener.onDone(0, result.isCancelled()));
  }

  @Override
  public boolean isDone(long key) {
    return done;
  }

  @Override
  public void cancel(long key) {
    future.cancel(true);
    start(FeedbackResult.cancelled());
  }
}
