package com.plugin.core.service;

/** A licence could not be obtained; the user message, when there is one, says why in words for the user. */
public class LicenseException extends Exception {
    private final String userMessage;

    public LicenseException(String message, String userMessage) {
        super(message);
        this.userMessage = userMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
