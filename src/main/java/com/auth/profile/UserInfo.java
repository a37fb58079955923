/*
 * Carries a user's id and login as a FeedbackResponse, always reporting no email or phone.
 */
package com.auth.profile;

import org.jetbrains.annotations.Nullable;

public class UserInfo implements FeedbackResponse {
    final String userId;
    final String login;


    /**
     * Stores both values without checks, so a null argument is returned as is by the nullable
     * getters.
     */
    protected UserInfo(final String userId, final String login) {
          this.userId = userId;
          this.login = login;
    }


    @Override
    @Nullable
    public String getUserId() {
        return userId;
    }

    @Override
    @Nullable
    public String getEmail() {
        // No email field exists here, so callers always get null.
        return null;
    }

    @Override
    @Nullable
    public String getLogin() {
        return login;
    }

    @Override
    @Nullable
    public String getPhone() {
        return null;
    }
}
