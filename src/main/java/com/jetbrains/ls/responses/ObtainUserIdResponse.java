package com.jetbrains.ls.responses;

/** The account service's answer to a log-in: its body is the user's id. */
public class ObtainUserIdResponse extends AbstractResponse {
    private final String userId;

    public ObtainUserIdResponse(String text, ResponseCode responseCode, String message, long revision) {
        super(responseCode, message, revision);
        this.userId = text == null ? null : text.trim();
    }

    public static ObtainUserIdResponse error(String message) {
        return new ObtainUserIdResponse(null, ResponseCode.ERROR, message, 0L);
    }

    public String getUserId() {
        return userId;
    }
}
