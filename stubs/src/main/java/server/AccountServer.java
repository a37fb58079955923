// Stand-in for the account (sign-in) service that the plugin's HTTP client talks to: a plain local HTTP server on
// 127.0.0.1. It knows the users it is given at start (login and password; each gets an id) and answers the client's
// user-id request (at its URL) and auth-token request (at its URL + "token"): 200 with the user id or a new token
// for a known user, 401 otherwise. A token is an unsigned JWT whose standard claims name the user (sub: the id,
// name: the login) and the token itself (jti). A request at its URL + "logout/" + a token it issued ends that token
// (200); it refuses an unknown or ended one (401). It holds no licence. The client's field names are hidden strings,
// so a user is found by the values the request carries (form fields and headers), whatever their names.
package server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountServer extends LocalServer {
  /** The system property that points the client's account requests at this server. */
  public static final String URL_PROPERTY = "licensing.account.url";
  private static final Base64.Encoder JWT = Base64.getUrlEncoder().withoutPadding();

  private final Map<String, String> passwords;
  private final Map<String, String> ids = new ConcurrentHashMap<>();
  /** The tokens issued and not yet ended. */
  private final Set<String> tokens = ConcurrentHashMap.newKeySet();

  private AccountServer(int port, Map<String, String> passwords) throws IOException {
    super(port);
    this.passwords = Map.copyOf(passwords);
    passwords.keySet().forEach(login -> ids.put(login, UUID.randomUUID().toString()));
  }

  /** Starts on 127.0.0.1 at the port (0: any free one) for the users given as login to password. */
  public static AccountServer start(int port, Map<String, String> passwords) throws IOException {
    return new AccountServer(port, passwords);
  }

  @Override
  Answer answer(String path, List<String> headerValues, String body) {
    if (path.startsWith("/logout/")) {
      return tokens.remove(path.substring("/logout/".length())) ? new Answer(200, "") : new Answer(401, "Unauthorized");
    }
    List<String> values = new ArrayList<>(headerValues);
    for (String pair : body.split("&")) {
      values.add(URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
    }
    String user = passwords.keySet().stream()
        .filter(login -> values.contains(login) && values.contains(passwords.get(login))).findFirst().orElse(null);
    if (user == null) {
      return new Answer(401, "Unauthorized");
    }
    if (!path.endsWith("/token")) {
      return new Answer(200, ids.get(user));
    }
    String claims = "{\"sub\":\"" + ids.get(user) + "\",\"name\":\"" + user + "\",\"jti\":\"" + UUID.randomUUID() + "\"}";
    String token = JWT.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + JWT.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    tokens.add(token);
    return new Answer(200, token);
  }
}
