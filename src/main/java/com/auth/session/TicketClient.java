package com.auth.session;

import com.auth.client.config.Settings;
import com.auth.client.license.Context;
import com.auth.client.license.LicenseException;
import com.auth.client.license.LicenseOptions;
import com.auth.client.license.SessionService;
import com.auth.client.license.SharedCacheHolder;
import com.auth.client.license.TicketStore;
import com.auth.client.license.util.Crypto;
import com.auth.core.model.Ticket;
import com.auth.core.util.Conversions;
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

import org.jetbrains.annotations.NotNull;

public final class TicketClient extends AbstractTicketClient implements SessionService {
  private final int retries;
  private final Cache ticketStore;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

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
    char chunkLength = '\u0018';
    int position = -1;
    outer:
    while (true) {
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
        boolean complete = charCount > 1;
        while (true) {
          if (complete) {
            if (charCount <= offset) {
              String value = new String(chars).intern();
              switch (mode) {
                case 0:
                  table[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encryptedStrings = table;
                  decryptedStrings = new String[24];
                  break outer;
                default:
                  table[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0016';
                  position = -1;
                  break;
              }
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
            target[charIndex] = (char) (original ^ (currentKey ^ SALTS[offset % 7]));
            offset++;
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

  public TicketClient(@NotNull Context context, AbstractPluginStartup startup) {
    super(context, context.getPlugins(), startup);
    long key = 18705133237858L;
    long retriesKey = key ^ 0x78de4940ea6dL;
    long settingsKey = key ^ 0x241cdaa7418L;
    long valueKey = key ^ 0x39ad6eb88099L;
    try {
      retries = Conversions.toInt(context.getUser(), retriesKey);
      ticketStore = context.getCache();
      invoke(null, Reflection.args((String) Settings.getInstance(settingsKey).get(valueKey)),
          8506328101197752393L, key);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected String getProductCode() {
    try {
      long key = 107172734941008L;
      return (String) invoke(null, Reflection.noArgs(), -5242603547303744334L, key);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getUserName() {
    CacheEntry entry = currentTicket();
    String user = null;
    if (entry != null) {
      user = extractTokenValue(entry);
    }
    if (user == null) {
      entry = ticketStore.load();
      user = extractTokenValue(entry);
    }
    return user;
  }

  private static String extractTokenValue(CacheEntry entry) {
    String value = entry == null ? null : entry.getValue();
    return value == null || value.isEmpty() ? null : value;
  }

  @Override
  public void restoreTicket() {
    long key = 112202249145779L;
    long refreshKey = key ^ 0x7096705eebb2L;
    long offlineKey = key ^ 0x475d5a2cb25dL;
    CacheEntry entry = ticketStore.load();
    if (entry == null) {
      return;
    }
    String token = entry.getValue();
    if (token == null || token.isEmpty()) {
      return;
    }

    if (LicenseOptions.isRefreshEnabled(refreshKey)) {
      try {
        CacheEntry refreshed = context.isOffline(offlineKey) ? entry : requestTicket(token, null);
        setCurrentTicket(refreshed);
        return;
      } catch (LicenseException e) {
        setCurrentTicket(entry);
        return;
      }
    }

    setCurrentTicket(entry);
  }

  @Override
  public void dropTicket() {
    CacheEntry entry = currentTicket();
    String token = null;
    String name = null;
    if (entry != null) {
      token = entry.getValue();
      name = entry.getName();
    }
    releaseTicket(token, name);
    resetState();
    setCurrentTicket(null);

    if (token != null) {
      context.getController().forget(token);
    }
  }

  @Override
  public void saveTicket(Ticket ticket) throws ErrorInfo {
    ticketStore.save(ticket);
  }

  @Override
  @NotNull
  protected AuthResponse prolongTicket(CacheEntry entry) {
    long key = 67705502167358L;
    long licenseKey = key ^ 0x22346aea21e6L;
    long verifyKey = key ^ 0x3525c625e753L;
    final String token = entry.getValue();
    try {
      validateSession(token);
      if (!entry.isValid()) {
        return AuthResponse.REFUSED;
      }
      ProlongTicketResponse pr = (ProlongTicketResponse)
          context.getController().execute(
              token,
              (server, headerCustomizer) -> {
                long requestKey = 34234065840912L;
                return (ProlongTicketResponse) invoke(null,
                    Reflection.args(server, requestKey ^ 0x19c2c0aa8812L, entry.getName(), getServerHost(),
                        headerCustomizer),
                    7746171069683297573L, requestKey);
              },
              isTicketRetryable());
      if (pr.getResponseCode() != (ResponseCode) Reflection.field(-1080351196370299703L, key).get(null)) {
        return AuthResponse.REFUSED;
      }
      final String error = (String) invoke(pr, Reflection.noArgs(), -1045429124421271372L, key);
      final String p = (String) invoke(null, Reflection.args(licenseKey, pr), -1046479634362360021L, key);
      invoke(null,
          Reflection.args(verifyKey, p, error == null ? "" : error,
              new com.jetbrains.F.F.t[] {com.jetbrains.F.F.t.C_2}),
          -1045492784560481625L, key);
      String newToken = (String) invoke(pr, Reflection.noArgs(), -1057519265848773389L, key);

      entry.setToken(newToken);
      cacheHolder.instance().save(entry);
      return AuthResponse.OK;
    }
    catch (com.jetbrains.F.F.z | VerificationException e) {
      return AuthResponse.VERIFICATION_FAILED;
    }
    catch (Throwable e) {
      StringBuilder mess = new StringBuilder();
      mess.append(decrypt(-362277480 - 12092, 362277480 + 15769, (int) key)).append(entry.getName())
          .append(decrypt(-362277480 - 12091, 362277480 + 15771, (int) key)).append(token)
          .append(decrypt(-362277480 - 12090, 362277480 + 25437, (int) key));
      mess.append(e.getClass().getName());
      String msg = e.getMessage();
      if (msg != null) {
        mess.append(decrypt(-362277480 - 12089, 362277480 + 9053, (int) key)).append(msg);
      }
      LOG.info(mess.toString());
    }
    return AuthResponse.DISCONNECTED;
  }

  @Override
  protected boolean releaseTicket(String token, String name) {
    long key = 125201609977305L;
    if (token == null || name == null || name.isEmpty()) {
      return false;
    }
    try {
      return ((ReleaseTicketResponse) context.getController()
          .execute(
              token,
              (server, headerCustomizer) -> {
                long requestKey = 72202084828358L;
                return (ReleaseTicketResponse) invoke(null,
                    Reflection.args(requestKey ^ 0x4aa50c57729eL, token, name, getServerHost(), headerCustomizer),
                    4947731413017121231L, requestKey);
              },
              (failed, e) -> Boolean.FALSE,
              1000L))
          .getResponseCode() == (ResponseCode) Reflection.field(-1304181307484075986L, key).get(null);
    }
    catch (Throwable e) {
      LOG.info(
          decrypt(-981714300 - -(char) -16325, 981714300 - (char) -29458, (int) key) + name
          + decrypt(-981714300 - -(char) -16326, -981714300 - -20401, (int) key) + token
          + decrypt(-981714300 - -(char) -16332, 981714300 - (char) -19366, (int) key) + e.getMessage());
      return false;
    }
  }

  public boolean ping(String token) {
    long key = 22174952302986L;
    try {
      validateSession(token);
      final PingResponse pr = (PingResponse) context.getController()
          .execute(
              token,
              (server, headerCustomizer) -> {
                long requestKey = 31417103112203L;
                return (PingResponse) invoke(null,
                    Reflection.args(requestKey ^ 0x2350ef5a9976L, token, getServerHost(), headerCustomizer),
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
  protected CacheEntry obtainTicket(
      String token, Consumer<LicenseInfo> licenseReader)
      throws TicketException, TicketDenied, TicketMissing, TicketWarning {
    try {
      long key = 58353385754403L;
      long licenseKey = key ^ 0x2ab5f4599ffbL;
      long verifyKey = key ^ 0x3da45896594eL;
      long encodeKey = key ^ 0x4c99d01013caL;
      try {
        validateSession(token);
        com.jetbrains.F.F.FQ exchange =
            context.getController()
                .execute(
                    token,
                    (server, headerCustomizer) -> {
                      long requestKey = 108518557376880L;
                      long argsKey = requestKey ^ 0x1043ecbebe8bL;
                      ObtainTicketResponse or = (ObtainTicketResponse) invoke(null,
                          Reflection.args(argsKey, server, getServerHost(), getRetryPolicy(), retries, false,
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
        boolean withHeaders = Boolean.TRUE.equals(exchange.F);

        if (r.getResponseCode() == (ResponseCode) Reflection.field(5700671806862371540L, key).get(null)) {
          String pki = (String) invoke(r, Reflection.noArgs(), 5719830193577033385L, key);
          String license = (String) invoke(null, Reflection.args(licenseKey, r), 5721577932402794806L, key);
          invoke(null,
              Reflection.args(verifyKey, license, pki == null ? "" : pki,
                  new com.jetbrains.F.F.t[] {com.jetbrains.F.F.t.C_2}),
              5719748941520200890L, key);
          String ticketId = (String) invoke(r, Reflection.noArgs(), 5714549369713008959L, key);
          long expiryTime = (Long) invoke(r, Reflection.noArgs(), 5714616629977329474L, key);
          String sign = (String) invoke(r, Reflection.noArgs(), 5715040805375183598L, key);
          Map extended = (Map) invoke(r, Reflection.noArgs(), 5714661075421821329L, key);

          CacheEntry entry = createTicket(token, ticketId, expiryTime, sign, extended);
          cacheHolder.instance().save(entry);
          return entry;
        }

        if (r.getResponseCode() == (ResponseCode) Reflection.field(5720251159628598766L, key).get(null)) {
          String deniedToken = (String) invoke(r, Reflection.noArgs(), 5714750032268404867L, key);
          String deniedName = (String) invoke(r, Reflection.noArgs(), 5714260655877453531L, key);
          String deniedUser = (String) invoke(r, Reflection.noArgs(), 5714334455560553297L, key);
          if (deniedToken != null && deniedName != null && deniedUser != null) {
            throw new TicketDenied(r.getMessage(), deniedToken, deniedUser, deniedName, withHeaders);
          }
        }
        throw new TicketException(r.getMessage());
      }
      catch (TicketException e) {
        throw new TicketException(e.getMessage());
      }
      catch (TicketDenied denied) {
        FulfillmentResult fulfillment =
            context.getController().fulfill(
                token,
                denied.getToken(),
                denied.getName(),
                denied.getUser(),
                true,
                null,
                null,
                licenseReader,
                AuthOptions.FLS);
        if (fulfillment.isDone()) {
          String error = fulfillment.get().getToken();
          if (error != null) {
            throw new TicketMissing(error);
          }
        }
        String license = fulfillment.getResult();
        if (license != null) {
          throw new TicketDenied(
              denied.getMessage(), license, denied.getUser(), denied.getName(), denied.isFlag());
        }
        throw new TicketMissing(denied.getMessage());
      }
      catch (RequestException e) {
        throw new TicketMissing(e.getMessage());
      }
      catch (com.jetbrains.F.F.f e) {
        TicketStore store = context.getCache();
        decrypt(1960020780 + (char) -13029, 1960020780 + (char) -7233, (int) key);
        String reportedException = store == null
            ? null
            : store.report(cacheHolder.getName(), cacheHolder instanceof SharedCacheHolder);
        String messagePart;
        if (reportedException == null) {
          messagePart = decrypt(1960020780 + (char) -13030, 1960020780 + (char) -9793, (int) key);
        } else {
          String encoded = Crypto.encode(
              reportedException
              + decrypt(1960020780 + (char) -13027, 1960020780 + (char) -4321, (int) key),
              encodeKey, decrypt(1960020780 + (char) -13028, -1960020780 + -(char) -17642, (int) key));
          messagePart = decrypt(1960020780 + (char) -13025, 1960020780 + (char) -9420, (int) key) + encoded
              + decrypt(1960020780 + (char) -13026, -1960020780 + -(char) -10401, (int) key);
        }
        throw new TicketMissing(messagePart);
      }
      catch (com.jetbrains.F.F.z e) {
        String message = e.getMessage();
        if (message != null) {
          throw new TicketWarning(message);
        }
        throw new TicketWarning();
      }
      catch (IOException e) {
        String reason = e instanceof UnknownHostException
            ? decrypt(1960020780 + (char) -13023, -1960020780 + -(char) -29345, (int) key) + e.getMessage()
            : e.getMessage();
        throw (TicketMissing) (new TicketMissing(
              decrypt(1960020780 + (char) -13024, 1960020780 + (char) -19913, (int) key) + token
              + decrypt(1960020780 + (char) -13021, 1960020780 + (char) -5237, (int) key)
              + reason,
            e.getClass().getName()))
            .initCause(e);
      }
      catch (Throwable e) {
        throw new TicketMissing(
            decrypt(1960020780 + (char) -13022, -1960020780 + -(char) -14942, (int) key) + token
            + decrypt(1960020780 + (char) -13034, -1960020780 + -(char) -16132, (int) key) + e.getMessage(),
            e.getClass().getName());
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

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
      throw e.getTargetException();
    }
  }

  private static String decrypt(int id, int seed, int key) {
    int index = (id ^ key ^ 0x1762) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift = SHIFTS[chars[0] & 0xff];
      int mixed = seed ^ key;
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
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
