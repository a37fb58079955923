package com.auth.session;

import com.F.k.S.license.Credentials;
import com.P.F.P.license.JsonHandler;
import com.P.F.P.license.JsonWalker;
import org.jetbrains.annotations.Nullable;

import java.util.Base64;

/**
 * The account service's answer to a sign-in: the session token and, where the answer names them, the user's id and
 * name (the fields of {@link Credentials}).
 */
public final class AuthResponse extends Credentials {
  public AuthResponse(@Nullable String userId, @Nullable String userName, @Nullable String token) {
    super(userId, userName, token);
  }

  /**
   * The account a token stands for. The account service's tokens are JWTs whose claims name the user: its id
   * ({@code sub}) and name ({@code name}). A token that names no id gives none: the session is then restored from the
   * stored id and name.
   */
  public static @Nullable Credentials credentialsFromToken(@Nullable String token) {
    String[] parts = token == null ? new String[0] : token.split("\\.");
    if (parts.length < 2) {
      return null;
    }
    try {
      byte[] claims = Base64.getUrlDecoder().decode(parts[1]);
      Object userId = JsonWalker.read(claims, JsonHandler.of("sub"));
      return userId == null ? null : new Credentials((String) userId, (String) JsonWalker.read(claims, JsonHandler.of("name")), token);
    } catch (Throwable e) {
      return null;
    }
  }

  public Credentials toCredentials() {
    return new Credentials(getUserId(), getUserName(), getToken());
  }
}
