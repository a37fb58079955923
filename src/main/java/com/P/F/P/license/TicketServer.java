package com.P.F.P.license;

import com.auth.session.AuthOptions;
import com.intellij.openapi.application.ApplicationManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The licence servers that floating tickets come from, each known by its address: runs a request at a server and
 * shows a server's refusal to the user. No server hands out a token here (the refusal shown asks nothing back).
 */
public class TicketServer {
  /** A request run at a server's address; the token is null on the first try. */
  public interface Call<R> {
    R call(String address, String token) throws Throwable;
  }

  /** Runs the request with the server's token, waiting for the token at most the given time. */
  public <R> R request(String address, Call<R> call, BiFunction<R, Throwable, Boolean> retry, long timeoutMillis) throws Throwable {
    String token = token(address).get(timeoutMillis, TimeUnit.MILLISECONDS);
    return request(address, (a, t) -> call.call(a, token), retry);
  }

  /** Runs the request; when {@code retry} says so for its answer, runs it again with a token (an empty one). */
  public <R> R request(String address, Call<R> call, BiFunction<R, Throwable, Boolean> retry) throws Throwable {
    R result = call.call(address, null);
    return retry.apply(result, null) ? call.call(address, "") : result;
  }

  /** The server's token: none. */
  public Future<String> token(String address) {
    return CompletableFuture.completedFuture(null);
  }

  /** A released ticket's server: no token is kept to forget. */
  public void forget(String address) {
  }

  /** Shows the refusal in a dialog that does not hold up the caller; the user can only acknowledge it. */
  public Result showRefusal(String address, String title, String details, String link, boolean floating,
                            Object owner, Object project, Consumer<SessionSource> listener, AuthOptions kind) {
    ApplicationManager.getApplication().invokeLater(() -> {
      JDialog dialog = new JOptionPane(link == null ? details : details + "\n" + link, JOptionPane.WARNING_MESSAGE)
          .createDialog(title);
      dialog.setModal(false);
      dialog.setVisible(true);
    });
    return new Result(null, null);
  }
}
