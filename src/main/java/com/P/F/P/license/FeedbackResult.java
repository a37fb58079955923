/*
 * Carries the result of a log-in step. It adds a cancelled flag to the value and error it inherits
 * from AuthProvider.
 */
package com.P.F.P.license;

import com.auth.session.AuthProvider;
import org.jetbrains.annotations.Nullable;

/**
 * The outcome of a log-in step: a value, an error (an {@link AuthProvider}), or a cancelled step.
 */
public final class FeedbackResult<T> extends AuthProvider<T> {
  private final boolean cancelled;

  /**
   * Private, so every result comes from success, failure or cancelled.
   */
  private FeedbackResult(@Nullable T value, @Nullable Throwable error, boolean cancelled) {
    super(value, error);
    this.cancelled = cancelled;
  }

  public static <T> FeedbackResult<T> success(T value) {
    return new FeedbackResult<>(value, null, false);
  }

  public static <T> FeedbackResult<T> failure(Throwable error) {
    return new FeedbackResult<>(null, error, false);
  }

  /**
   * A cancelled result has neither a value nor an error, so hasError is false for it.
   */
  public static <T> FeedbackResult<T> cancelled() {
    return new FeedbackResult<>(null, null, true);
  }

  public @Nullable T getValue() {
    return get();
  }

  public boolean hasError() {
    return getError() != null;
  }

  /**
   * Returns the superclass's getAccountKey, unchanged.
   */
  public @Nullable String getMessage() {
    return getAccountKey();
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
