// Stand-in for the licence server that the plugin's HTTP client sends its requests to (tickets, trials, agreements):
// a plain local HTTP server on 127.0.0.1 that refuses every request. Each answer is a refusal in the reply shape the
// client parses (an XML element with a response code and a message); it is unsigned, so no reply passes the client's
// check of the server's signature.
package server;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LicenceServer extends LocalServer {
  /** The system property that points the client's licence-server requests at this server. */
  public static final String URL_PROPERTY = "licensing.server.url";

  /** The paths of the requests refused so far. */
  public final List<String> refused = new CopyOnWriteArrayList<>();

  /** The header values of each request refused so far, in the same order. */
  public final List<List<String>> headers = new CopyOnWriteArrayList<>();

  private LicenceServer(int port) throws IOException {
    super(port);
  }

  /** Starts on 127.0.0.1 at the port (0: any free one). */
  public static LicenceServer start(int port) throws IOException {
    return new LicenceServer(port);
  }

  @Override
  Answer answer(String path, List<String> values, String body) {
    refused.add(path);
    headers.add(values);
    return new Answer(200, "<response><responseCode>ERROR</responseCode><message>No licence is available on this server for "
        + path.replace("&", "&amp;").replace("<", "&lt;") + "</message></response>");
  }
}
