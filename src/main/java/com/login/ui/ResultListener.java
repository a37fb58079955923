package com.login.ui;

import com.P.F.P.license.FeedbackResult;
import com.auth.profile.FeedbackResponse;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Completes a future with the result of the log-in.
 */
public class ResultListener implements Consumer<FeedbackResult<FeedbackResponse>> {
  private final CompletableFuture<FeedbackResult<FeedbackResponse>> future;

  public ResultListener(CompletableFuture<FeedbackResult<FeedbackResponse>> future) {
    this.future = future;
  }

  @Override
  public void accept(FeedbackResult<FeedbackResponse> result) {
    future.complete(result);
  }
}
