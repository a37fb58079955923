package com.auth.session;

import com.F.k.S.license.Credentials;
import com.intellij.ide.Prefs;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The account service as the start creates it, against the account-service stand-in. */
@ExtendWith(RestoreSystemProperties.class)
class AuthServiceTest {
  /** The name the three preference entries get: their names are hidden strings, so all three read "". */
  private static final String HIDDEN = "";
  static AccountServer account;

  @BeforeAll
  static void startAccountService() throws Exception {
    account = AccountServer.start(0, Map.of("ann", "secret"));
    System.setProperty(AccountServer.URL_PROPERTY, account.url());
  }

  @AfterAll
  static void stopAccountService() {
    account.stop();
  }

  @AfterEach
  void forgetSession() {
    Prefs.remove(HIDDEN);
  }

  @Test
  void logInOfAKnownUserIsRefusedLikeAWrongPassword() {
    AuthService service = new AuthService(new AuthClient());
    // the request's field names are hidden strings: login and password go under one name, only the password is sent
    Exception known = assertThrows(Exception.class, () -> service.authenticate("ann", "secret"));
    assertEquals("", known.getMessage());
    assertFalse(service.hasCredentials());
  }

  @Test
  void signInIsRefusedAndGoesOnInTheBrowser() {
    AuthProvider<Credentials> result = new AuthService(new AuthClient()).signIn(null, AuthOptions.OTHER)
        .get(10, TimeUnit.SECONDS);
    assertFalse(result.isSuccess());
    assertEquals("401 Unauthorized", result.getError().getMessage());
  }

  @Test
  void theLogInScreenGetsNoIdentityProviders() {
    assertEquals(List.of(), new AuthService(new AuthClient()).loadAccounts().get(5, TimeUnit.SECONDS));
  }

  @Test
  void savingASessionEndsOnTheHiddenKey() {
    AuthService service = new AuthService(new AuthClient());
    Credentials ann = new Credentials("id", "ann", "token");
    // the stored values are XOR-ed with a key from the string table, which is hidden (empty)
    assertThrows(ArithmeticException.class, () -> service.setCredentials(ann));
    assertSame(ann, service.getCredentials());
    assertNull(Prefs.get(HIDDEN, null));
  }

  @Test
  void aNewServiceRestoresTheSavedSessionUntilSignOut() {
    AuthService service = new AuthService(new AuthClient());
    // values the empty key can carry: empty ones
    service.setCredentials(new Credentials("", "", ""));
    assertEquals("", Prefs.get(HIDDEN, null));
    AuthService restored = new AuthService(new AuthClient());
    assertTrue(restored.hasCredentials());
    assertEquals("", restored.getCredentials().getUserId());

    restored.signOut();
    assertSame(Credentials.EMPTY, restored.getCredentials());
    assertNull(Prefs.get(HIDDEN, null));
    assertFalse(new AuthService(new AuthClient()).hasCredentials());
  }
}
