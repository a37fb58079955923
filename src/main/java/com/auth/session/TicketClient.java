/*
 * Drives the lifecycle of a floating ticket against a remote service: obtaining, prolonging,
 * pinging and releasing it, and reapplying a ticket kept in a local store. Each network call goes
 * through service.connections().request with the ticket token, a lambda that builds the request
 * through reflective invoke calls chosen by numeric ids, and either a retry predicate or a
 * fallback. A response counts as successful when its code equals the ResponseCode read from a
 * reflective static field; successful results are verified, attached to a LicenseInfo and
 * published through product.events(). Log and error text is built from fragments that decrypt
 * decodes lazily from the string table filled by the static initializer.
 */
package com.auth.session;

import com.P.F.P.license.*;
import com.app.core.report.CrashReport;
import com.app.core.util.Hashing;
import com.app.licensing.client.BundledProduct;
import com.app.licensing.client.EnvironmentCheck;
import com.app.licensing.client.text.TextFormat;
import com.app.licensing.common.Settings;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import com.plugin.licensing.core.DialogHandler;
import com.plugin.licensing.core.ProjectContext;
import com.plugin.licensing.core.TicketHolder;
import org.jetbrains.annotations.NotNull;

public final class TicketClient extends FloatingTicketBase implements TicketHolder {
  /**
   * Computed once in the constructor by hashing the context name, then passed as an argument to
   * every obtain request.
   */
  private final int retries;
  /**
   * Local ticket store from the context: read by revalidate and by the getUserName fallback,
   * written by setTicket.
   */
  private final DocumentStore ticketStore;
  /**
   * Encoded string table, replaced as a whole by the static initializer; decrypt reads it by slot
   * index.
   */
  private static String[] encryptedStrings = new String[24];
  /**
   * Per-slot cache of decoded strings, kept parallel to encryptedStrings so each slot is decoded
   * at most once.
   */
  private static String[] decryptedStrings = new String[24];

  // Per-position salts used while unpacking the string table.
  private static final int[] SALTS = {11, 39, 37, 13, 56, 22, 14};

  // Shift applied to the per-string keys, selected by the first character of an encrypted string.
  private static final int[] SHIFTS = {
      121, 158, 52, 124, 10, 35, 149, 223, 57, 252,
      123, 176, 216, 96, 179, 29, 7, 212, 145, 99,
      233, 196, 71, 32, 17, 209, 239, 187, 160, 104,
      48, 155, 225, 111, 200, 208, 205, 113, 242, 74,
      221, 60, 192, 133, 90, 207, 79, 12, 204, 45,
      170, 82, 83, 59, 100, 215, 138, 178, 248, 38,
      27, 148, 174, 84, 64, 66, 70, 165, 44, 198,
      175, 232, 20, 46, 173, 163, 8, 218, 25, 206,
      136, 253, 15, 33, 18, 14, 226, 194, 24, 77,
      236, 126, 94, 247, 151, 229, 2, 112, 197, 169,
      237, 55, 26, 238, 34, 250, 98, 147, 172, 63,
      143, 167, 150, 95, 154, 36, 0, 180, 217, 246,
      16, 5, 115, 114, 135, 219, 54, 220, 182, 183,
      19, 128, 87, 6, 108, 132, 119, 78, 127, 30,
      88, 211, 227, 93, 28, 22, 110, 42, 80, 222,
      188, 76, 134, 9, 58, 101, 181, 103, 122, 106,
      166, 43, 68, 97, 118, 235, 153, 202, 249, 81,
      195, 139, 177, 228, 140, 102, 189, 65, 125, 244,
      171, 146, 162, 89, 39, 129, 201, 47, 161, 40,
      159, 164, 137, 152, 230, 144, 199, 142, 245, 13,
      251, 51, 231, 141, 67, 109, 224, 56, 213, 210,
      168, 75, 86, 1, 186, 61, 72, 73, 243, 92,
      3, 130, 240, 117, 214, 49, 53, 185, 241, 41,
      120, 116, 193, 37, 21, 4, 85, 131, 107, 191,
      11, 91, 105, 50, 203, 31, 190, 69, 234, 156,
      157, 184, 254, 62, 255, 23
  };

  // Unpacks the length-prefixed, salted chunks of the packed data into the encrypted string table.
  static {
    String[] table = new String[24];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Each chunk of packed data is preceded by one char holding its length; this is the length of
    // the first chunk.
    char chunkLength = '\u0018';
    int position = -1;
    outer:
    while (packedLength > 0) {
      int seed = 110;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int mode = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int offset = 0;
        int key = seed;
        // Set when the current chunk is fully decoded; the inner loop then stores the chunk
        // instead of decoding more characters.
        boolean complete = charCount > 1;
        while (true) {
          if (complete) {
            if (charCount <= offset) {
              String value = new String(chars).intern();
              // Stage -1 handles the first packed section and stage 0 the second; only the end of
              // the second section publishes the table.
              switch (mode) {
                case 0:
                  table[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  // The filled table becomes visible to decrypt only here, and the cache is
                  // recreated so no entry decoded earlier survives.
                  encryptedStrings = table;
                  decryptedStrings = new String[24];
                  break outer;
                default:
                  table[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  // The first section is exhausted, so decoding moves on to the second section
                  // with its own data and first chunk length.
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0016';
                  position = -1;
                  break;
              }
              // The second section uses a different seed, so its characters are XORed with a
              // different key than those of the first section.
              seed = 126;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            complete = false;
            continue;
          }
          int currentKey = key;
          char[] target = chars;
          int charIndex = offset;
          while (true) {
            char original = target[charIndex];
            // Each character is XORed with the seed combined with a salt chosen by position modulo
            // 7; for example, with seed 110 the character at offset 8 uses salt 39, so it is XORed
            // with 110 ^ 39 = 73.
            target[charIndex] = (char) (original ^ (currentKey ^ SALTS[offset % 7]));
            offset++;
            // The seed is never zero, so exactly one character is decoded per pass before control
            // returns to the completeness check.
            if (key != 0) {
              complete = true;
              break;
            }
            currentKey = key;
            target = chars;
            charIndex = key;
          }
        }
      }
    }
  }

  public TicketClient(@NotNull ProjectContext context, AbstractPluginLoader startup) {
    super(context, context.getProductInfo(), startup);
    // The three keys below are derived by XOR from this base key and used for the hash, the
    // settings lookup and the settings value.
    long key = 18705133237858L;
    long retriesKey = key ^ 0x78de4940ea6dL;
    long settingsKey = key ^ 0x241cdaa7418L;
    long valueKey = key ^ 0x39ad6eb88099L;
    try {
      // The hash receives three slices of retriesKey: bits 48 to 63, bits 32 to 47 and the low 32
      // bits, each as its own argument.
      retries = Hashing.hash((short) (retriesKey >>> 48), (short) (retriesKey << 16 >>> 48), (int) (retriesKey << 32 >>> 32), context.getName());
      ticketStore = context.getTicketStore();
      // A reflective static call made with a value read from Settings; its return value is not
      // kept.
      invoke(null, Reflection.args((String) Settings.getInstance(settingsKey).get(valueKey)),
          8506328101197752393L, key);
    } catch (Throwable t) {
      // Rethrows any failure unchecked, so the final fields are either all assigned or the object
      // is never created.
      throw sneakyThrow(t);
    }
  }

  @Override
  protected String getLabel() {
    try {
      long key = 107172734941008L;
      // The label comes from a reflective static call with no arguments.
      return (String) invoke(null, Reflection.noArgs(), -5242603547303744334L, key);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Prefers the label of the current license and falls back to the stored ticket; returns null
   * when neither has a non-empty label.
   */
  public String getUserName() {
    LicenseInfo entry = currentLicense();
    String user = null;
    if (entry != null) {
      user = extractTokenValue(entry);
    }
    if (user == null) {
      entry = ticketStore.loadTextDocument();
      user = extractTokenValue(entry);
    }
    return user;
  }

  private static String extractTokenValue(LicenseInfo entry) {
    // An empty label is treated like a missing one, so callers only need to check for null.
    String value = entry == null ? null : entry.getLabel();
    return value == null || value.isEmpty() ? null : value;
  }

  @Override
  public void revalidate() {
    long key = 112202249145779L;
    long refreshKey = key ^ 0x7096705eebb2L;
    long offlineKey = key ^ 0x475d5a2cb25dL;
    // Without a stored entry with a non-empty token there is nothing to reapply, and the method
    // returns before changing any state.
    LicenseInfo entry = ticketStore.loadTextDocument();
    if (entry == null) {
      return;
    }
    String token = entry.getLabel();
    if (token == null || token.isEmpty()) {
      return;
    }

    // Only when the environment check passes is a fresh ticket requested; in offline mode the
    // stored entry is reused as it is.
    if (EnvironmentCheck.check(refreshKey)) {
      try {
        LicenseInfo refreshed = service.isOfflineMode(offlineKey) ? entry : acquire(token, null);
        applyTicket(refreshed);
        return;
      } catch (LicenseException e) {
        // A failed refresh still applies the stored entry, so the holder is not left without a
        // ticket.
        applyTicket(entry);
        return;
      }
    }

    applyTicket(entry);
  }

  @Override
  public void release() {
    // The label is used as the token and the license id as the name; when there is no current
    // license both stay null and releaseTicket sends nothing.
    LicenseInfo entry = currentLicense();
    String token = null;
    String name = null;
    if (entry != null) {
      token = entry.getLabel();
      name = entry.getLicenseId();
    }
    releaseTicket(token, name);
    // Local state is cleared whether or not the server accepted the release.
    reset();
    applyTicket(null);

    if (token != null) {
      // Drops the connection kept for this token; skipped when no token was known.
      service.connections().forget(token);
    }
  }

  @Override
  public void setTicket(CrashReport ticket) throws ErrorInfo {
    ticketStore.save(ticket);
  }

  @Override
  @NotNull
  protected LicenseStatus prolong(LicenseInfo entry) {
    long key = 67705502167358L;
    long licenseKey = key ^ 0x22346aea21e6L;
    long verifyKey = key ^ 0x3525c625e753L;
    final String token = entry.getLabel();
    try {
      // The session is checked before any request; a failure there ends in one of the catch
      // clauses below.
      checkSession(token);
      // An inactive entry is refused locally without contacting the server.
      if (!entry.isActive()) {
        return LicenseStatus.REFUSED;
      }
      ProlongTicketResponse pr = (ProlongTicketResponse)
          service.connections().request(
              token,
              (server, headerCustomizer) -> {
                long requestKey = 34234065840912L;
                return (ProlongTicketResponse) invoke(null,
                    Reflection.args(server, requestKey ^ 0x19c2c0aa8812L, entry.getLicenseId(), clientVersion(),
                        headerCustomizer),
                    7746171069683297573L, requestKey);
              },
              isTicketRetryable());
      // Any response code other than the reflectively read success code is reported as REFUSED.
      if (pr.getResponseCode() != (ResponseCode) Reflection.field(-1080351196370299703L, key).get(null)) {
        return LicenseStatus.REFUSED;
      }
      final String error = (String) invoke(pr, Reflection.noArgs(), -1045429124421271372L, key);
      final String p = (String) invoke(null, Reflection.args(licenseKey, pr), -1046479634362360021L, key);
      // The verification call gets an empty string in place of a null value; if verification
      // throws, the catch clauses below decide the status.
      invoke(null,
          Reflection.args(verifyKey, p, error == null ? "" : error,
              new com.jetbrains.F.F.M[] {com.jetbrains.F.F.M.P_2}),
          -1045492784560481625L, key);
      String newToken = (String) invoke(pr, Reflection.noArgs(), -1057519265848773389L, key);

      // The new ticket data replaces the old on the same entry object before it is published to
      // listeners.
      entry.setTicketData(newToken);
      product.events().publish(entry);
      return LicenseStatus.OK;
    }
    catch (com.jetbrains.http.ApiException | StringTable e) {
      // API failures and StringTable errors mean the server answered but the answer could not be
      // accepted.
      return LicenseStatus.VERIFICATION_FAILED;
    }
    catch (Throwable e) {
      // Any other failure is logged with the license id, token, exception class and message (when
      // present), then reported as DISCONNECTED.
      StringBuilder mess = new StringBuilder();
      mess.append(decrypt(-362277480 - 12092, 362277480 + 15769, (int) key)).append(entry.getLicenseId())
          .append(decrypt(-362277480 - 12091, 362277480 + 15771, (int) key)).append(token)
          .append(decrypt(-362277480 - 12090, 362277480 + 25437, (int) key));
      mess.append(e.getClass().getName());
      String msg = e.getMessage();
      if (msg != null) {
        mess.append(decrypt(-362277480 - 12089, 362277480 + 9053, (int) key)).append(msg);
      }
      LOG.info(mess.toString());
    }
    return LicenseStatus.DISCONNECTED;
  }

  @Override
  protected boolean releaseTicket(String token, String name) {
    long key = 125201609977305L;
    // A release needs a token and a non-empty name; otherwise false is returned without a request.
    if (token == null || name == null || name.isEmpty()) {
      return false;
    }
    try {
      // The fallback maps any failed attempt to FALSE, and true is returned only when the response
      // code matches the reflectively read code.
      return ((ReleaseTicketResponse) service.connections()
          .request(
              token,
              (server, headerCustomizer) -> {
                long requestKey = 72202084828358L;
                return (ReleaseTicketResponse) invoke(null,
                    Reflection.args(requestKey ^ 0x4aa50c57729eL, token, name, clientVersion(), headerCustomizer),
                    4947731413017121231L, requestKey);
              },
              (failed, e) -> Boolean.FALSE,
              1000L))
          .getResponseCode() == (ResponseCode) Reflection.field(-1304181307484075986L, key).get(null);
    }
    catch (Throwable e) {
      // Any failure is logged with name, token and exception message and counts as an unsuccessful
      // release.
      LOG.info(
          decrypt(-981714300 - -(char) -16325, 981714300 - (char) -29458, (int) key) + name
          + decrypt(-981714300 - -(char) -16326, -981714300 - -20401, (int) key) + token
          + decrypt(-981714300 - -(char) -16332, 981714300 - (char) -19366, (int) key) + e.getMessage());
      return false;
    }
  }

  /**
   * Returns true only when the server answers with the expected code; a failed session check or
   * any exception yields false.
   */
  public boolean ping(String token) {
    long key = 22174952302986L;
    try {
      checkSession(token);
      final PingResponse pr = (PingResponse) service.connections()
          .request(
              token,
              (server, headerCustomizer) -> {
                long requestKey = 31417103112203L;
                return (PingResponse) invoke(null,
                    Reflection.args(requestKey ^ 0x2350ef5a9976L, token, clientVersion(), headerCustomizer),
                    6369327393361690673L, requestKey);
              },
              (failed, e) -> Boolean.FALSE,
              1000L);

      return pr.getResponseCode() == (ResponseCode) Reflection.field(-6217786670160393091L, key).get(null);
    }
    catch (Throwable e) {
      return false;
    }
  }

  @Override
  @NotNull
  protected LicenseInfo obtain(
      String token, Consumer<SessionSource> licenseReader)
      throws TicketException, TicketRefusedException, TicketFailedException, LicenseTransportException {
    try {
      long key = 58353385754403L;
      long licenseKey = key ^ 0x2ab5f4599ffbL;
      long verifyKey = key ^ 0x3da45896594eL;
      long encodeKey = key ^ 0x4c99d01013caL;
      try {
        checkSession(token);
        // The request returns a pair holding the response and a flag telling whether a header
        // customizer was supplied for the call.
        com.jetbrains.F.F.FQ exchange =
            service.connections()
                .request(
                    token,
                    (server, headerCustomizer) -> {
                      long requestKey = 108518557376880L;
                      long argsKey = requestKey ^ 0x1043ecbebe8bL;
                      ObtainTicketResponse or = (ObtainTicketResponse) invoke(null,
                          Reflection.args(argsKey, server, clientVersion(), productCode(), retries, false,
                              headerCustomizer),
                          6998396272665948592L, requestKey);
                      return new com.jetbrains.F.F.FQ<>(or, headerCustomizer != null);
                    },
                    (result, e) -> {
                      try {
                        long requestKey = 68266264633230L;
                        // Applies the retry check to the response carried by the result.
                        return (Boolean) invoke(isTicketRetryable(),
                            Reflection.args((AbstractFloatingResponse) result.C, e),
                            2289686799744116188L, requestKey);
                      } catch (Throwable t) {
                        throw sneakyThrow(t);
                      }
                    });
        final ObtainTicketResponse r = (ObtainTicketResponse) exchange.C;
        // This flag is passed into a refusal so later handling knows whether headers were used.
        boolean withHeaders = Boolean.TRUE.equals(exchange.F);

        // On success the response is verified first; ticket id, expiry, signature and extended
        // data are read only if verification did not throw.
        if (r.getResponseCode() == (ResponseCode) Reflection.field(5700671806862371540L, key).get(null)) {
          String pki = (String) invoke(r, Reflection.noArgs(), 5719830193577033385L, key);
          String license = (String) invoke(null, Reflection.args(licenseKey, r), 5721577932402794806L, key);
          invoke(null,
              Reflection.args(verifyKey, license, pki == null ? "" : pki,
                  new com.jetbrains.F.F.M[] {com.jetbrains.F.F.M.P_2}),
              5719748941520200890L, key);
          String ticketId = (String) invoke(r, Reflection.noArgs(), 5714549369713008959L, key);
          long expiryTime = (Long) invoke(r, Reflection.noArgs(), 5714616629977329474L, key);
          String sign = (String) invoke(r, Reflection.noArgs(), 5715040805375183598L, key);
          Map extended = (Map) invoke(r, Reflection.noArgs(), 5714661075421821329L, key);

          // The four values are merged with the token into an existing or new entry, which is
          // published before being returned.
          LicenseInfo entry = prolongOrCreate(token, ticketId, expiryTime, sign, extended);
          product.events().publish(entry);
          return entry;
        }

        if (r.getResponseCode() == (ResponseCode) Reflection.field(5720251159628598766L, key).get(null)) {
          String deniedToken = (String) invoke(r, Reflection.noArgs(), 5714750032268404867L, key);
          String deniedName = (String) invoke(r, Reflection.noArgs(), 5714260655877453531L, key);
          String deniedUser = (String) invoke(r, Reflection.noArgs(), 5714334455560553297L, key);
          // A refusal is raised only when all three detail fields are present; otherwise it falls
          // through to a plain TicketException.
          if (deniedToken != null && deniedName != null && deniedUser != null) {
            throw new TicketRefusedException(r.getMessage(), deniedToken, deniedUser, deniedName, withHeaders);
          }
        }
        throw new TicketException(r.getMessage());
      }
      catch (TicketException e) {
        // The exception is replaced by a new one that keeps only the message, not the cause.
        throw new TicketException(e.getMessage());
      }
      catch (TicketRefusedException denied) {
        // A refusal is shown to the user; the licenseReader passed in may supply license text
        // through the dialog.
        Result fulfillment =
            service.connections().showRefusal(
                token,
                denied.getTitle(),
                denied.getDetails(),
                denied.getLink(),
                true,
                null,
                null,
                licenseReader,
                AuthOptions.FLS);
        // A completed dialog that reports a failure turns the refusal into a TicketFailedException
        // with that failure text.
        if (fulfillment.isDone()) {
          String error = fulfillment.get().getFailure();
          if (error != null) {
            throw new TicketFailedException(error);
          }
        }
        String license = fulfillment.getText();
        // When the dialog produced license text, the refusal is raised again carrying that text.
        if (license != null) {
          throw new TicketRefusedException(
              denied.getMessage(), license, denied.getLink(), denied.getDetails(), denied.isPeerUsed());
        }
        throw new TicketFailedException(denied.getMessage());
      }
      catch (ResponseParseException e) {
        throw new TicketFailedException(e.getMessage());
      }
      catch (com.jetbrains.F.F.E e) {
        // The message includes a fallback URL only when a dialog handler is available and returns
        // one; otherwise a fixed fragment is used.
        DialogHandler store = service.dialogs();
        decrypt(1960020780 + (char) -13029, 1960020780 + (char) -7233, (int) key);
        String reportedException = store == null
            ? null
            : store.fallbackUrl(product, product instanceof BundledProduct);
        String messagePart;
        if (reportedException == null) {
          messagePart = decrypt(1960020780 + (char) -13030, 1960020780 + (char) -9793, (int) key);
        } else {
          String encoded = TextFormat.format(encodeKey,
              reportedException
              + decrypt(1960020780 + (char) -13027, 1960020780 + (char) -4321, (int) key),
              decrypt(1960020780 + (char) -13028, -1960020780 + -(char) -17642, (int) key));
          messagePart = decrypt(1960020780 + (char) -13025, 1960020780 + (char) -9420, (int) key) + encoded
              + decrypt(1960020780 + (char) -13026, -1960020780 + -(char) -10401, (int) key);
        }
        throw new TicketFailedException(messagePart);
      }
      catch (com.jetbrains.http.ApiException e) {
        // Transport failures keep the server message when one exists.
        String message = e.getMessage();
        if (message != null) {
          throw new LicenseTransportException(message);
        }
        throw new LicenseTransportException();
      }
      catch (IOException e) {
        // An unknown host gets an extra prefix in front of its message; every I/O failure keeps
        // the original exception as its cause.
        String reason = e instanceof UnknownHostException
            ? decrypt(1960020780 + (char) -13023, -1960020780 + -(char) -29345, (int) key) + e.getMessage()
            : e.getMessage();
        throw (TicketFailedException) (new TicketFailedException(
              decrypt(1960020780 + (char) -13024, 1960020780 + (char) -19913, (int) key) + token
              + decrypt(1960020780 + (char) -13021, 1960020780 + (char) -5237, (int) key)
              + reason,
            e.getClass().getName()))
            .initCause(e);
      }
      catch (Throwable e) {
        // Any other failure is reported with the token, its message and its exception class name.
        throw new TicketFailedException(
            decrypt(1960020780 + (char) -13022, -1960020780 + -(char) -14942, (int) key) + token
            + decrypt(1960020780 + (char) -13034, -1960020780 + -(char) -16132, (int) key) + e.getMessage(),
            e.getClass().getName());
      }
    } catch (Throwable t) {
      // The checked exceptions thrown above pass through unchanged because sneakyThrow rethrows
      // the same object.
      throw sneakyThrow(t);
    }
  }

  /**
   * The predicate returns true only when there is a response, its code differs from the
   * reflectively read code, and each of three reflective getters returns a non-null value.
   */
  private static <R extends AbstractFloatingResponse> BiFunction<R, Throwable, Boolean> isTicketRetryable() {
    return (response, e) -> {
      try {
        long key = 136305587329176L;
        if (response == null) {
          return false;
        }
        if (response.getResponseCode() == (ResponseCode) Reflection.field(1776551462102695279L, key).get(null)) {
          return false;
        }
        String value = (String) invoke(response, Reflection.noArgs(), 1798501999890399032L, key);
        if (value == null) {
          return false;
        }
        value = (String) invoke(response, Reflection.noArgs(), 1798747288325693792L, key);
        if (value == null) {
          return false;
        }
        value = (String) invoke(response, Reflection.noArgs(), 1798671294590293226L, key);
        return value != null;
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    };
  }

  // Resolves the method by its id and calls it, passing on the exception thrown by the target.
  private static Object invoke(Object target, Object[] args, long id, long key) throws Throwable {
    Method method = Reflection.method(id, key);
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwrapping lets callers catch the target's own exception types, such as ApiException in
      // prolong, instead of InvocationTargetException.
      throw e.getTargetException();
    }
  }

  private static String decrypt(int id, int seed, int key) {
    // The slot index mixes id, key and a constant, keeping the low 16 bits; an empty slot yields
    // an empty string.
    int index = (id ^ key ^ 0x1762) & 0xffff;
    if (encryptedStrings[index] == null) return "";
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The low byte of the first encoded character selects the shift that is subtracted from both
      // running keys.
      int shift = SHIFTS[chars[0] & 0xff];
      int mixed = seed ^ key;
      // Both keys come from seed ^ key: the low byte feeds even positions and the second byte odd
      // positions, wrapped into 0..255; for example, a low byte of 64 with shift 121 gives 64 -
      // 121 = -57, so evenKey is 199.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character the key is rotated right by 3 within a byte and XORed with the
          // decoded character; 199 rotates to 248 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning and caching let later calls for the same slot return the same instance without
      // decoding again.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * The unchecked cast to T is erased, so any Throwable escapes without being declared; the return
   * type lets callers write throw sneakyThrow(t) where the compiler expects a value or a throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
