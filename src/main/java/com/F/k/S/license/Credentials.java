package com.F.k.S.license;

import com.auth.profile.UserInfo;
import org.jetbrains.annotations.Nullable;

/**
 * The signed-in account as the account service knows it: the identity (user id and login name) and the token of
 * the session, when there is one.
 */
public class Credentials extends UserInfo {
    public static final Credentials EMPTY = new Credentials(null, null, null);

    private final String token;

    public Credentials(@Nullable String userId, @Nullable String userName, @Nullable String token) {
        super(userId, userName);
        this.token = token;
    }

    public static Credentials of(@Nullable String userName, @Nullable String userId) {
        return new Credentials(userId, userName, null);
    }

    @Nullable
    public String getUserName() {
        return getLogin();
    }

    /** The account's id, which the trial's report page is keyed by. */
    @Nullable
    public String getProductCode() {
        return getUserId();
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
