package com.auth.session;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * A sign-in as the account client runs it: a first answer, and the step that goes on with the sign-in (in the
 * browser) when that answer is not a success.
 */
public class Outcome<T> extends AccessTokenFuture<AuthProvider<T>> {
  /** What a licensing run's check ends on: a licence found (VALID), none (MISSING), or the check failed (FAILED). */
  public static final Outcome<Object> VALID = new Outcome<>((AuthProvider<Object>) null, null);
  public static final Outcome<Object> MISSING = new Outcome<>((AuthProvider<Object>) null, null);
  public static final Outcome<Object> FAILED = new Outcome<>((AuthProvider<Object>) null, null);
  private final Runnable resume;

  public Outcome(AuthProvider<T> result, @Nullable Runnable resume) {
    this(CompletableFuture.completedFuture(result), resume);
  }

  Outcome(CompletableFuture<AuthProvider<T>> future, @Nullable Runnable resume) {
    super(future, AuthProvider::empty);
    this.resume = resume;
  }

  public boolean isOk() {
    return this != FAILED;
  }

  public void resume() {
    if (resume != null) {
      resume.run();
    }
  }

  public <R> Outcome<R> map(Function<? super T, ? extends R> mapper) {
    return new Outcome<>(future.thenApply(result -> result.map(mapper)), resume);
  }
}
