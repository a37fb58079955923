package com.jetbrains.ls.responses;

/** The account service's answer to a token request: its body is the auth token; the HTTP status is kept. */
public class HubAuthTokenResponse extends AbstractResponse {
    private final String token;
    private final int status;

    public HubAuthTokenResponse(String text, ResponseCode responseCode, String message, int status) {
        super(responseCode, message, 0L);
        this.token = text == null ? null : text.trim();
        this.status = status;
    }

    public static HubAuthTokenResponse error(int status, String message) {
        return new HubAuthTokenResponse(null, ResponseCode.ERROR, message, status);
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }
}
