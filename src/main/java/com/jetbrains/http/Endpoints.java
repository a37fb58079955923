package com.jetbrains.http;

/** The servers' URLs, from system properties (the example host and the tests point them at 127.0.0.1). */
public final class Endpoints {
    private Endpoints() {
    }

    /** The account service's user-id URL. */
    public static String base(long key) {
        return System.getProperty("licensing.account.url");
    }

    /** The licence server's URL. */
    public static String route(long key) {
        return System.getProperty("licensing.server.url");
    }
}
