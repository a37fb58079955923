package com.galmeza.consent;

import com.F.k.S.license.Credentials;
import com.P.F.P.license.FeedbackResult;
import com.auth.profile.FeedbackResponse;
import com.auth.session.AuthProvider;
import com.login.ui.ResultListener;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future with the account the log-in signed in, or with its failure.
 */
public class ResultCallback extends ResultListener {
  public ResultCallback(CompletableFuture<AuthProvider<Credentials>> future) {
    this(future, new CompletableFuture<>());
  }

  private ResultCallback(CompletableFuture<AuthProvider<Credentials>> future,
                         CompletableFuture<FeedbackResult<FeedbackResponse>> result) {
    super(result);
    result.thenAccept(r -> future.complete(new AuthProvider<>((Credentials) r.getValue(), r.getError())));
  }
}
