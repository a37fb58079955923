package com.auth.profile;

import org.jetbrains.annotations.Nullable;

/**
 * The identity of a signed-in account.
 */
public interface FeedbackResponse {
    @Nullable
    String getUserId();

    @Nullable
    String getEmail();

    @Nullable
    String getLogin();

    @Nullable
    String getPhone();

    /** The token of the account's session; a profile alone has none. */
    @Nullable
    default String getToken() {
        return null;
    }
}
