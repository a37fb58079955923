package com.jetbrains.http;

/** Which server a reply is checked against: the configured one, one given by the caller, or a token server. */
public enum EndpointType {
    PRIMARY,
    FALLBACK,
    ALTERNATE
}
