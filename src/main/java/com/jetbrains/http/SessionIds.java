package com.jetbrains.http;

import java.util.UUID;

/** The id of this run of the program, sent with each request. */
public final class SessionIds {
    private static final String ID = UUID.randomUUID().toString();

    private SessionIds() {
    }

    public static String current() {
        return ID;
    }
}
