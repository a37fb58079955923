package com.auth.session;

import com.F.k.S.license.Credentials;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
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
    String userId = null;
    String userName = null;
    try (JsonParser claims = new JsonFactory().createParser(Base64.getUrlDecoder().decode(parts[1]))) {
      if (claims.nextToken() != JsonToken.START_OBJECT) {
        return null;
      }
      while (claims.nextToken() == JsonToken.FIELD_NAME) {
        String claim = claims.currentName();
        claims.nextToken();
        if (claim.equals("sub")) {
          userId = claims.getValueAsString();
        } else if (claim.equals("name")) {
          userName = claims.getValueAsString();
        }
        claims.skipChildren();
      }
    } catch (IOException | IllegalArgumentException e) {
      return null;
    }
    return userId == null ? null : new Credentials(userId, userName, token);
  }

  public Credentials toCredentials() {
    return new Credentials(getUserId(), getUserName(), getToken());
  }
}
