package com.jetbrains.http;

/**
 * Checks that a licence-server reply is signed by a server of the given type. The servers' signing certificates
 * are not part of this program, so no reply passes: every answer takes the client's refusal path.
 */
public final class ResponseReader {
    private ResponseReader() {
    }

    public static CertBundle read(long key, String text, EndpointType type) throws ApiException {
        throw new ApiException("The reply is not signed by a trusted " + type + " server");
    }
}
