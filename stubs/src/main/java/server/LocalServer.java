// Part of the server stand-ins (AccountServer, LicenceServer): a minimal HTTP/1.1 server on 127.0.0.1 that reads
// one request per connection and hands its path, header values and body to the stand-in. It takes header lines as
// they come, also those with an empty name, which the client sends where its header names are hidden strings. It logs
// each request and the status it got.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public abstract class LocalServer {
  private final ServerSocket socket;

  LocalServer(int port) throws IOException {
    socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(this::serve, getClass().getSimpleName());
    thread.setDaemon(true);
    thread.start();
  }

  /** Answers one request with a status and a body text. */
  abstract Answer answer(String path, List<String> values, String body);

  record Answer(int status, String text) {
  }

  public String url() {
    return "http://127.0.0.1:" + socket.getLocalPort() + "/";
  }

  public void stop() {
    try {
      socket.close();
    } catch (IOException ignored) {
    }
  }

  private void serve() {
    while (!socket.isClosed()) {
      try (Socket connection = socket.accept()) {
        connection.setSoTimeout(10_000);
        InputStream in = connection.getInputStream();
        String path = line(in).split(" ")[1];
        List<String> values = new ArrayList<>();
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
          String name = header.substring(0, Math.max(header.indexOf(':'), 0)).trim();
          String value = header.substring(header.indexOf(':') + 1).trim();
          values.add(value);
          if (name.equalsIgnoreCase("Content-Length")) {
            length = Integer.parseInt(value);
          }
        }
        Answer answer = answer(path, values, new String(in.readNBytes(length), StandardCharsets.UTF_8));
        Logger.getLogger(getClass().getName()).info(getClass().getSimpleName() + ": " + path + " -> " + answer.status());
        byte[] body = answer.text().getBytes(StandardCharsets.UTF_8);
        String reason = answer.status() == 200 ? "OK" : answer.status() == 401 ? "Unauthorized" : "Error";
        OutputStream out = connection.getOutputStream();
        out.write(("HTTP/1.1 " + answer.status() + " " + reason + "\r\nContent-Type: text/plain; charset=UTF-8\r\n"
            + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
      } catch (IOException | RuntimeException ignored) {
        // a broken request or a closed socket: go on with the next one (the loop ends once stop() closed it)
      }
    }
  }

  private static String line(InputStream in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
      if (b != '\r') {
        line.write(b);
      }
    }
    return line.toString(StandardCharsets.ISO_8859_1);
  }
}
