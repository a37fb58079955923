package com.jetbrains.http;

/** A server request that failed by the protocol's rules (an unchecked, refused or mismatched reply). */
public class ApiException extends Exception {
    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
