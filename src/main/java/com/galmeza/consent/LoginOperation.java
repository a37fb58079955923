package com.galmeza.consent;

/**
 * A running step of the log-in: the code entry (LoginFlow) or the sign-in with an account (LoginSession).
 */
public interface LoginOperation {
  boolean isDone(long key);

  void cancel(long key);
}
