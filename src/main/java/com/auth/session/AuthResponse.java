package com.auth.session;

import com.F.k.S.license.Credentials;
import org.jetbrains.annotations.Nullable;

/**
 * The account service's answer to a sign-in: the session token and, where the answer names them, the user's id and
 * name (the fields of {@link Credentials}).
 */
public final class AuthResponse extends Credentials {
  public AuthResponse(@Nullable String userId, @Nullable String userName, @Nullable String token) {
    super(userId, userName, token);
  }

  /**
   * The account a stored token stands for. The account service's tokens are opaque (they name no user), so there is
   * none: the session is then restored from the stored id and name.
   */
  public static @Nullable Credentials credentialsFromToken(@Nullable String token) {
    return null;
  }

  public Credentials toCredentials() {
    return new Credentials(getUserId(), getUserName(), getToken());
  }
}
