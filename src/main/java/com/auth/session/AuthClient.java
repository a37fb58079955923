package com.auth.session;

import com.F.k.S.license.Credentials;
import com.intellij.ide.BrowserUtil;
import com.jetbrains.F.F.FY;
import com.jetbrains.http.Endpoints;
import com.jetbrains.http.HubHttpClient;
import com.jetbrains.ls.responses.HubAuthTokenResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.net.URL;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * The account service's client. A sign-in asks the service for a token for this installation; when that is not
 * granted, the interactive sign-in goes on in the browser, on the service's page.
 */
public class AuthClient {
  private static final long TOKEN_KEY = 0x17e7L;
  private static final long TEXT_KEY = 0xba5cL;

  public Outcome<AuthResponse> signIn(String serverUrl, String productName, String productVersion, String buildNumber,
                                      boolean interactive, String machineId, @Nullable FY provider,
                                      Consumer<AuthResponse> onResponse, AuthOptions options) {
    AuthProvider<AuthResponse> result;
    try {
      HubAuthTokenResponse answer = HubHttpClient.requestAuthToken(serverUrl + "token", productName, TOKEN_KEY, machineId);
      if (answer.getResponseCode() == ResponseCode.OK) {
        AuthResponse response = new AuthResponse(null, null, answer.getToken());
        onResponse.accept(response);
        result = new AuthProvider<>(response, null);
      } else {
        result = AuthProvider.failure(new IOException(answer.getStatus() + " " + answer.getMessage()));
      }
    } catch (IOException e) {
      result = AuthProvider.failure(e);
    }
    return new Outcome<>(result, interactive ? () -> BrowserUtil.browse(serverUrl) : null);
  }

  /** The user name the service put in the token (see {@link AuthResponse#credentialsFromToken}). */
  public AccessTokenFuture<String> fetchUserName(String serverUrl, String token) {
    Credentials credentials = AuthResponse.credentialsFromToken(token);
    return AccessTokenFuture.completed(credentials == null ? null : credentials.getUserName());
  }

  /** Ends the token's session at the service, which then refuses the token. */
  public void logout(@Nullable String token) {
    if (token == null) {
      return;
    }
    try {
      HubHttpClient.getText(TEXT_KEY, new URL(Endpoints.base(0) + "logout/" + token));
    } catch (IOException e) {
      // the session has ended here all the same: the service refused the token or could not be reached
    }
  }
}
