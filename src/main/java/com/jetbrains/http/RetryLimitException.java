package com.jetbrains.http;

/** A reply that passes only the token server's check: it came from the wrong kind of server. */
public class RetryLimitException extends ApiException {
}
