package com.auth.session;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * The result of a sign-in step: a value, a failure, or nothing (empty) when the step gave no answer.
 */
public class AuthProvider<T> {
  private final T value;
  private final Throwable error;

  public AuthProvider(@Nullable T value, @Nullable Throwable error) {
    this.value = value;
    this.error = error;
  }

  public static <T> AuthProvider<T> empty() {
    return new AuthProvider<>(null, null);
  }

  public static <T> AuthProvider<T> failure(Throwable error) {
    return new AuthProvider<>(null, error);
  }

  public boolean isSuccess() {
    return error == null && value != null;
  }

  /** Whether the step signed an account in. */
  public boolean isLoggedIn() {
    return isSuccess();
  }

  /** What the failed step reported, for the log-in dialog to show. */
  public @Nullable String getAccountKey() {
    return error != null ? error.getMessage() : null;
  }

  public @Nullable T get() {
    return value;
  }

  public @Nullable Throwable getError() {
    return error;
  }

  public <R> AuthProvider<R> map(Function<? super T, ? extends R> mapper) {
    return error != null ? failure(error) : new AuthProvider<>(mapper.apply(value), null);
  }
}
