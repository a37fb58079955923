package com.auth.session;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that the account service delivers later. Waiting for it never throws: when the work fails, is
 * interrupted or takes longer than the caller waits, the fallback answers instead.
 */
public class AccessTokenFuture<T> {
  final CompletableFuture<T> future;
  private final Supplier<T> fallback;

  AccessTokenFuture(CompletableFuture<T> future, Supplier<T> fallback) {
    this.future = future;
    this.fallback = fallback;
  }

  public static <T> AccessTokenFuture<T> fromFuture(CompletableFuture<T> future, Supplier<T> fallback) {
    return new AccessTokenFuture<>(future, fallback);
  }

  public static <T> AccessTokenFuture<T> completed(T value) {
    return new AccessTokenFuture<>(CompletableFuture.completedFuture(value), () -> value);
  }

  public static <T> AccessTokenFuture<T> flatten(CompletableFuture<? extends AccessTokenFuture<T>> future, Supplier<T> fallback) {
    return new AccessTokenFuture<>(future.thenCompose(inner -> inner.future), fallback);
  }

  public static <A, B> AccessTokenFuture<B> map(AccessTokenFuture<A> source, Function<? super A, ? extends B> mapper) {
    return new AccessTokenFuture<>(source.future.thenApply(mapper), () -> mapper.apply(source.fallback.get()));
  }

  public boolean isDone() {
    return future.isDone();
  }

  public T get() {
    return get(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
  }

  public T get(long timeout, TimeUnit unit) {
    try {
      return future.get(timeout, unit);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return fallback.get();
    } catch (ExecutionException | TimeoutException e) {
      return fallback.get();
    }
  }
}
