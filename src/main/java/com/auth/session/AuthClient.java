package com.auth.session;

import com.intellij.ide.BrowserUtil;
import com.jetbrains.F.F.FY;
import com.jetbrains.http.HubHttpClient;
import com.jetbrains.ls.responses.HubAuthTokenResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * The account service's client. A sign-in asks the service for a token for this installation; when that is not
 * granted, the interactive sign-in goes on in the browser, on the service's page.
 */
public class AuthClient {
  private static final long TOKEN_KEY = 0x17e7L;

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

  /** The service's tokens are opaque and it tells no name for one, so the name is not known here. */
  public AccessTokenFuture<String> fetchUserName(String serverUrl, String token) {
    return AccessTokenFuture.completed(null);
  }

  /** The service keeps no session for a token, so there is nothing to end there. */
  public void logout(@Nullable String token) {
  }
}
