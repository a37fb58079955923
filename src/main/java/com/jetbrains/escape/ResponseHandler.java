package com.jetbrains.escape;

/** This copy's name for the client's ResponseHandler. */
public interface ResponseHandler extends com.jetbrains.http.ResponseHandler {
}
