package com.jetbrains.ls.requests;

import java.util.HashMap;
import java.util.Map;

/**
 * A licence-server request. The HTTP client sends it as {@code getMethod()} followed by the query string of its
 * fields (those with a getter; transient ones stay out), its properties as headers, and checks that the answer
 * carries the request's revision.
 */
public abstract class AbstractRequest {
    private long revision;
    private final transient Map<String, String> properties = new HashMap<>();
    private transient String authToken;

    /** The server method the request calls. */
    public abstract String getMethod();

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public long getRevision() {
        return revision;
    }

    /** Headers sent with the request. */
    public Map<String, String> getProperties() {
        return properties;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
