package com.jetbrains.ls.responses;

/**
 * A server response: its code, message and the revision of the request it answers. Licence-server replies are
 * built from their text by the HTTP client's ResponseParser (one field per element).
 */
public abstract class AbstractResponse {
    private ResponseCode responseCode;
    private String message;
    private long revision;
    private String typeRaw;

    protected AbstractResponse() {
    }

    protected AbstractResponse(ResponseCode responseCode, String message, long revision) {
        this.responseCode = responseCode;
        this.message = message;
        this.revision = revision;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public long getRevision() {
        return revision;
    }

    /** The kind of signature the reply passed. */
    public void setTypeRaw(String typeRaw) {
        this.typeRaw = typeRaw;
    }
}
