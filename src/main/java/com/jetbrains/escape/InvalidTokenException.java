package com.jetbrains.escape;

import com.jetbrains.http.RetryLimitException;

/** This copy's name for RetryLimitException. */
public class InvalidTokenException extends RetryLimitException {
}
