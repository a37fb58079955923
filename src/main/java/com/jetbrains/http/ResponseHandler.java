package com.jetbrains.http;

/** Turns an HTTP status and the response text (the reason phrase when the status is not 200) into a result. */
public interface ResponseHandler {
    Object handle(int status, String text);
}
