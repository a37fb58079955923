package com.galmeza.consent;

/**
 * The code entry of the log-in: the code the user typed is sent with sendToken.
 */
public interface LoginFlow extends LoginOperation {
  void sendToken(String text, long key);
}
