package com.P.F.P.license;

import org.jetbrains.annotations.Nullable;

/**
 * The outcome of a log-in step: a value, an error, or a cancelled step.
 */
public final class FeedbackResult<T> {
  private final T value;
  private final Throwable error;
  private final boolean cancelled;

  private FeedbackResult(@Nullable T value, @Nullable Throwable error, boolean cancelled) {
    this.value = value;
    this.error = error;
    this.cancelled = cancelled;
  }

  public static <T> FeedbackResult<T> success(T value) {
    return new FeedbackResult<>(value, null, false);
  }

  public static <T> FeedbackResult<T> failure(Throwable error) {
    return new FeedbackResult<>(null, error, false);
  }

  public static <T> FeedbackResult<T> cancelled() {
    return new FeedbackResult<>(null, null, true);
  }

  public @Nullable T getValue() {
    return value;
  }

  public boolean hasError() {
    return error != null;
  }

  public @Nullable Throwable getError() {
    return error;
  }

  public @Nullable String getMessage() {
    return error != null ? error.getMessage() : null;
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
