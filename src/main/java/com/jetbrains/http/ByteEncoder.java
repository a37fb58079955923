package com.jetbrains.http;

import java.util.Base64;

/** Base64 for the basic-auth header. */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static byte[] encode(byte[] bytes) {
        return Base64.getEncoder().encode(bytes);
    }
}
