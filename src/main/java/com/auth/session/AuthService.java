/*
 * Keeps the signed-in user's credentials for a plugin session. The constructor loads them from
 * preferences, and setCredentials and signOut change both the volatile field and the stored
 * copies. The lookup and sign-in methods hand their work to the application executor and return an
 * AccessTokenFuture that the task completes. Stored values go through encrypt and decrypt, which
 * combine an XOR with the static key and a codec object obtained by reflection; preference key
 * names and error texts come from decodeString, which decrypts entries of the static string table
 * on first use. The static initializer must finish first, since key and both string arrays are set
 * there.
 */
package com.auth.session;

import com.plugin.init.AppState;
import com.F.k.S.license.Credentials;
import com.intellij.ide.Prefs;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.F.F.FY;
import com.jetbrains.F.F.Fh;
import com.jetbrains.ls.responses.ObtainUserIdResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthService {
  /**
   * UTF-8 is used both to turn the key and stored values into bytes and to turn decoded bytes back
   * into text, so encrypt and decrypt round-trip only because they share it.
   */
  private static final Charset charset;
  /**
   * Applied cyclically by applyKey; derived once in the static initializer from a decoded table
   * entry.
   */
  private static final byte[] key;
  /**
   * Used for sign-in, user-name lookup and logout; the executor tasks read it through the
   * enclosing instance.
   */
  private final AuthClient client;
  /**
   * Volatile because applyResponse can call setCredentials from an executor task while other
   * threads read the field; methods that use it more than once copy it into a local first.
   */
  private volatile @org.jetbrains.annotations.NotNull Credentials credentials;
  /**
   * Filled by the static initializer and indexed by the slot that decodeString computes; an entry
   * left null is never decoded.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings, with the same 22 slots; decodeString fills a slot the
   * first time it is asked for it.
   */
  private static final String[] decodedStrings;

  // Decrypts the string table and derives the key used for stored preferences.
  static {
    // Narrowed to int and passed to decodeString when the key is derived below.
    long seed = 58880262811397L;
    // One slot per decoded chunk; count advances by one per chunk and must stay below 22.
    String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // Length of the first chunk; each later chunk's length is read from the one character that
    // follows the previous chunk.
    char chunkLength = '*';
    // Starts at -1 because the loop increments it before reading, and the same increment later
    // steps over each length character.
    int offset = -1;
    // XORed into every mask, so the first block uses 1 and the second block uses 32.
    int multiplier = 1;
    // Two blocks are processed; once the second block's data is used up, the loop exits instead of
    // switching again.
    boolean lastBlock = false;
    // The loop runs only while data has characters left.
    while (!data.isEmpty()) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles over seven values by position within the chunk, so characters 0 and 7
        // share a mask; each character is XORed with the mask combined with multiplier.
        switch (index % 7) {
          case 0:
            mask = 22;
            break;
          case 1:
            mask = 12;
            break;
          case 2:
            mask = 85;
            break;
          case 3:
            mask = 83;
            break;
          case 4:
            mask = 25;
            break;
          case 5:
            mask = 58;
            break;
          default:
            mask = 39;
            break;
        }
        chars[index] = (char) (chars[index] ^ (multiplier ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so that equal strings from the table share one instance.
      strings[count++] = new String(chars).intern();
      // While data remains, the character right after this chunk is the next chunk's length, and
      // offset++ at the top of the loop skips it.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // Switches to the second block with its own starting chunk length and multiplier 32, and
      // marks it as the last block.
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\u0019';
      offset = -1;
      multiplier = 32;
      lastBlock = true;
    }
    // Both arrays must be assigned before the decodeString call on the key line, because
    // decodeString reads them.
    encryptedStrings = strings;
    decodedStrings = new String[22];
    charset = StandardCharsets.UTF_8;
    key = decodeString(-556130010 - 10219, 556130010 + (char) -26955, (int) seed).getBytes(charset);
  }

  /**
   * @param client backend client
   */
  public AuthService(AuthClient client) {
    this.client = client;
    // Loading here means getCredentials reflects the stored preferences as soon as the service
    // exists.
    this.credentials = loadCredentials();
  }

  /**
   * Prefers credentials built from the stored token. Only when that yields null does it fall back
   * to the stored name and id. When flags is null and no token is stored, credentialsFromToken is
   * skipped entirely; when flags is non-null, the token result is returned as it is, even if null.
   */
  public static Credentials loadCredentials() {
    int[] flags = CallGuard.flags();
    var token = readToken();
    Credentials loaded = null;
    if (flags != null || token != null) {
      loaded = AuthResponse.credentialsFromToken(token);
    }
    if (flags != null) {
      return loaded;
    }
    return loaded != null ? loaded : Credentials.of(readName(), readId());
  }

  /**
   * @return underlying client
   */
  public AuthClient getClient() {
    return client;
  }

  /**
   * @return true when the current credentials carry a user id
   */
  public boolean hasCredentials() {
    return credentials.getUserId() != null;
  }

  /**
   * Returns the current credentials.
   */
  public @org.jetbrains.annotations.NotNull Credentials getCredentials() {
    // Reads the volatile field once so that the null check and the returned value are the same
    // object.
    var current = this.credentials;
    if (current == null) {
      // Code 0 makes throwError throw an IllegalStateException, so a null never reaches the
      // caller.
      throwError(0);
    }
    return current;
  }

  /**
   * Runs the account lookup off the calling thread. The task makes one static call to get a
   * source, lists the accounts on it, and completes the future with them. If any of these steps
   * throws, the task completes the future with the result of a separate no-argument static call
   * instead. The caller gets the future wrapped by AccessTokenFuture.fromFuture, along with a
   * further fallback supplier.
   */
  public @org.jetbrains.annotations.NotNull AccessTokenFuture<List<FY>> loadAccounts() {
    try {
      long callKey = 32962921806083L;
      CompletableFuture<List<FY>> future = new CompletableFuture<>();
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] taskArgs = MemberLookup.args((Runnable) () -> {
        try {
          long taskKey = 23485884035799L;
          // Derived by XORing the task key with a constant, then passed as the only argument of
          // the first lookup call.
          long lookupKey = taskKey ^ 0x1a22b45c62e9L;
          try {
            Object[] sourceArgs = MemberLookup.args(lookupKey);
            Method sourceMethod = MemberLookup.method(8254559363140964334L, taskKey);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
              // Unwrapping means the catch below sees the real exception thrown by the called
              // method, not the reflection wrapper.
              throw e.getTargetException();
            }
            Object[] listArgs = MemberLookup.noArgs();
            Method listMethod = MemberLookup.method(8254668100987675552L, taskKey);
            Object accounts;
            try {
              accounts = listMethod.invoke(source, listArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] completeArgs = MemberLookup.args(accounts);
            Method completeMethod = MemberLookup.method(8277784367985339617L, taskKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            Object[] fallbackArgs = MemberLookup.noArgs();
            Method fallbackMethod = MemberLookup.method(8256574009616556562L, taskKey);
            Object fallback;
            try {
              fallback = fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
            Object[] completeArgs = MemberLookup.args(fallback);
            Method completeMethod = MemberLookup.method(8277784367985339617L, taskKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // The looked-up method is invoked on the executor with the Runnable as its argument. The
      // task body runs later on an executor thread, so this method returns before the accounts are
      // known.
      Method submitMethod = MemberLookup.method(-5101096767335319929L, callKey);
      try {
        submitMethod.invoke(executor, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier makes a separate static no-argument call, and its result is cast unchecked to
      // the list type.
      AccessTokenFuture<List<FY>> result = AccessTokenFuture.fromFuture(future, () -> {
        try {
          long fallbackKey = 57244193378306L;
          Object[] fallbackArgs = MemberLookup.noArgs();
          Method fallbackMethod = MemberLookup.method(-3440715905881653049L, fallbackKey);
          try {
            return (List) fallbackMethod.invoke(null, fallbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      if (result == null) {
        // Code 1 makes throwError throw an IllegalStateException.
        throwError(1);
      }
      return result;
    } catch (Throwable t) {
      // Any throwable, checked or not, leaves the method unchanged and undeclared.
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a future for the user name of the current token. Without a token it returns an already
   * completed future holding null and starts no task. Otherwise the task looks up the server URL
   * and calls client.fetchUserName. It then completes an outer future with the inner
   * AccessTokenFuture that call returns, and flatten joins the two levels.
   */
  public @org.jetbrains.annotations.NotNull AccessTokenFuture<String> fetchUserName() {
    try {
      long callKey = 34878381899820L;
      // The token is captured here, so a later sign-in or sign-out does not change the request
      // that is already queued.
      var token = credentials.getToken();
      if (token == null) {
        AccessTokenFuture<String> empty = AccessTokenFuture.completed(null);
        if (empty == null) {
          // Code 2 makes throwError throw an IllegalStateException.
          throwError(2);
        }
        return empty;
      }
      CompletableFuture<AccessTokenFuture<String>> future = new CompletableFuture<>();
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] taskArgs = MemberLookup.args((Runnable) () -> {
        try {
          long taskKey = 134158679578682L;
          // XOR-derived argument for the static call that supplies the server URL.
          long lookupKey = taskKey ^ 0x73c3c9309bc1L;
          try {
            AuthClient authClient = client;
            Object[] urlArgs = MemberLookup.args(lookupKey);
            Method urlMethod = MemberLookup.method(-7465885340063063004L, taskKey);
            String serverUrl;
            try {
              serverUrl = (String) urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] completeArgs = MemberLookup.args(authClient.fetchUserName(serverUrl, token));
            Method completeMethod = MemberLookup.method(-7490059721278568948L, taskKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            Object[] completeArgs = MemberLookup.args(AccessTokenFuture.completed(null));
            Method completeMethod = MemberLookup.method(-7490059721278568948L, taskKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method submitMethod = MemberLookup.method(4619076687902756776L, callKey);
      try {
        submitMethod.invoke(executor, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier returning null is the fallback value handed to flatten.
      AccessTokenFuture<String> result = AccessTokenFuture.flatten(future, () -> null);
      if (result == null) {
        // Code 3 makes throwError throw an IllegalStateException.
        throwError(3);
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Signs in on the executor. The task gets an info object from a static call and the server URL
   * from another. It reads product name, version, build number and machine id from the info
   * object, then calls client.signIn with true as the fifth argument and applyResponse as the
   * callback. The outcome, or a failure outcome wrapping whatever was thrown, completes the
   * future. The result is flattened with AuthProvider::empty and mapped from the response to
   * Credentials.
   */
  public @org.jetbrains.annotations.NotNull AccessTokenFuture<AuthProvider<Credentials>> signIn(@Nullable FY account, @NotNull AuthOptions options) {
    try {
      long callKey = 77924113408376L;
      if (options == null) {
        // Code 4 makes throwError throw an IllegalArgumentException, which happens before any task
        // is queued.
        throwError(4);
      }
      CompletableFuture<Outcome<AuthResponse>> future = new CompletableFuture<>();
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] taskArgs = MemberLookup.args((Runnable) () -> {
        try {
          long taskKey = 85101677062925L;
          long infoKey = taskKey ^ 0x4218c8a13b33L;
          long urlKey = taskKey ^ 0x44a1ce7b28f6L;
          // Read inside the task, so it is evaluated on the executor thread when the task runs.
          int[] flags = CallGuard.flags();
          try {
            // infoKey and urlKey are each the task key XORed with its own constant, and each is
            // the sole argument of one static lookup call.
            Object[] infoArgs = MemberLookup.args(infoKey);
            Method infoMethod = MemberLookup.method(3122206460836648500L, taskKey);
            Fh clientInfo;
            try {
              clientInfo = (Fh) infoMethod.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            AuthClient authClient = client;
            Object[] urlArgs = MemberLookup.args(urlKey);
            Method urlMethod = MemberLookup.method(3122384001620580115L, taskKey);
            String serverUrl;
            try {
              serverUrl = (String) urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productNameArgs = MemberLookup.noArgs();
            Method productNameMethod = MemberLookup.method(3122271517567860665L, taskKey);
            String productName;
            try {
              // These four calls are made on the info object obtained above, so it must be
              // non-null or each call fails into the catch below.
              productName = (String) productNameMethod.invoke(clientInfo, productNameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productVersionArgs = MemberLookup.noArgs();
            Method productVersionMethod = MemberLookup.method(3123088748325236652L, taskKey);
            String productVersion;
            try {
              productVersion = (String) productVersionMethod.invoke(clientInfo, productVersionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buildNumberArgs = MemberLookup.noArgs();
            Method buildNumberMethod = MemberLookup.method(3123008904717754692L, taskKey);
            String buildNumber;
            try {
              buildNumber = (String) buildNumberMethod.invoke(clientInfo, buildNumberArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] machineIdArgs = MemberLookup.noArgs();
            Method machineIdMethod = MemberLookup.method(3123236066386641250L, taskKey);
            String machineId;
            try {
              machineId = (String) machineIdMethod.invoke(clientInfo, machineIdArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Passing this::applyResponse means a response delivered through the callback replaces
            // the stored credentials as a side effect of signing in.
            Outcome<AuthResponse> outcome = authClient.signIn(serverUrl, productName, productVersion, buildNumber, true, machineId, account, this::applyResponse, options);
            boolean done = outcome.isDone();
            if (flags == null) {
              // Continue the flow unless it already finished successfully.
              if (!done || !outcome.get().isSuccess()) {
                outcome.resume();
              }
            }
            Object[] completeArgs = MemberLookup.args(outcome);
            Method completeMethod = MemberLookup.method(3115014556023354683L, taskKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            // Wrapping the throwable in a failure outcome hands the error to the caller through
            // the future instead of losing it on the executor thread.
            Object[] failureArgs = MemberLookup.args(new Outcome<AuthResponse>(AuthProvider.failure(e), null));
            Method completeMethod = MemberLookup.method(3115014556023354683L, taskKey);
            try {
              completeMethod.invoke(future, failureArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method submitMethod = MemberLookup.method(7011568751949803260L, callKey);
      try {
        submitMethod.invoke(executor, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The outer map acts on the flattened value, and the inner map turns each response into
      // Credentials. A null response is passed on as null when flags is null.
      AccessTokenFuture<AuthProvider<Credentials>> result = AccessTokenFuture.map(AccessTokenFuture.flatten(future, AuthProvider::empty), e -> {
        return e.map((response) -> {
          int[] flags = CallGuard.flags();
          if (flags == null && response == null) {
            return null;
          }
          return response.toCredentials();
        });
      });
      if (result == null) {
        // Code 5 makes throwError throw an IllegalStateException.
        throwError(5);
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Follows the same steps as signIn but passes false as the fifth argument to client.signIn. It
   * maps the response to Credentials inside the task and skips the resume step. The full Outcome
   * is returned, not only the provider. If the future yields nothing, fromFuture's supplier gives
   * an Outcome built from AuthProvider.empty().
   */
  public @org.jetbrains.annotations.NotNull AccessTokenFuture<Outcome<Credentials>> signInDetailed(@Nullable FY account, @NotNull AuthOptions options) {
    try {
      long callKey = 31568072744945L;
      if (options == null) {
        // Code 6 makes throwError throw an IllegalArgumentException before any task is queued.
        throwError(6);
      }
      CompletableFuture<Outcome<Credentials>> future = new CompletableFuture<>();
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] taskArgs = MemberLookup.args((Runnable) () -> {
        try {
          long taskKey = 64087113840611L;
          long infoKey = taskKey ^ 0x3537fe3da7ddL;
          long urlKey = taskKey ^ 0x338ef8e7b418L;
          try {
            Object[] infoArgs = MemberLookup.args(infoKey);
            Method infoMethod = MemberLookup.method(-5207787257498072358L, taskKey);
            Fh clientInfo;
            try {
              clientInfo = (Fh) infoMethod.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            AuthClient authClient = client;
            Object[] urlArgs = MemberLookup.args(urlKey);
            Method urlMethod = MemberLookup.method(-5207682223814636547L, taskKey);
            String serverUrl;
            try {
              serverUrl = (String) urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productNameArgs = MemberLookup.noArgs();
            Method productNameMethod = MemberLookup.method(-5207570433130421417L, taskKey);
            String productName;
            try {
              productName = (String) productNameMethod.invoke(clientInfo, productNameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productVersionArgs = MemberLookup.noArgs();
            Method productVersionMethod = MemberLookup.method(-5208123229428944062L, taskKey);
            String productVersion;
            try {
              productVersion = (String) productVersionMethod.invoke(clientInfo, productVersionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buildNumberArgs = MemberLookup.noArgs();
            Method buildNumberMethod = MemberLookup.method(-5208026892924748374L, taskKey);
            String buildNumber;
            try {
              buildNumber = (String) buildNumberMethod.invoke(clientInfo, buildNumberArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] machineIdArgs = MemberLookup.noArgs();
            Method machineIdMethod = MemberLookup.method(-5207989070139581044L, taskKey);
            String machineId;
            try {
              machineId = (String) machineIdMethod.invoke(clientInfo, machineIdArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Mapping inside the task means the future already holds an Outcome of Credentials,
            // and the response type never reaches the caller.
            Object[] completeArgs = MemberLookup.args(authClient.signIn(serverUrl, productName, productVersion, buildNumber, false, machineId, account, this::applyResponse, options).map((response) -> {
              int[] flags = CallGuard.flags();
              if (flags == null && response == null) {
                return null;
              }
              return response.toCredentials();
            }));
            Method completeMethod = MemberLookup.method(-5200331476323931691L, taskKey);
            try {
              completeMethod.invoke(future, completeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            // A failure is reported as an Outcome built from AuthProvider.failure and no response.
            Object[] failureArgs = MemberLookup.args(new Outcome<Credentials>(AuthProvider.failure(e), null));
            Method completeMethod = MemberLookup.method(-5200331476323931691L, taskKey);
            try {
              completeMethod.invoke(future, failureArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method submitMethod = MemberLookup.method(2289872364833869941L, callKey);
      try {
        submitMethod.invoke(executor, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AccessTokenFuture<Outcome<Credentials>> result = AccessTokenFuture.fromFuture(future, () -> new Outcome<Credentials>(AuthProvider.empty(), null));
      if (result == null) {
        // Code 7 makes throwError throw an IllegalStateException.
        throwError(7);
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A null response leaves the current credentials untouched; otherwise the converted credentials
   * go through setCredentials, so they are also persisted.
   */
  private void applyResponse(AuthResponse response) {
    if (response != null) {
      var converted = response.toCredentials();
      setCredentials(converted);
    }
  }

  /**
   * Updates the runtime credentials and persists them.
   */
  public void setCredentials(Credentials newCredentials) {
    // When flags is null, a null argument returns before anything changes. The field is assigned
    // before the preferences are written, so readers can see the new values slightly before they
    // are stored.
    int[] flags = CallGuard.flags();
    if (flags == null) {
      if (newCredentials == null) {
        return;
      }
      this.credentials = newCredentials;
    }
    storeCredentials(newCredentials.getUserId(), newCredentials.getUserName(), newCredentials.getToken());
    // App state is refreshed only when it reports itself available, and only after the preferences
    // are written, so a refresh reads the new stored values.
    if ((AppState.isAvailable())) {
      AppState appState = AppState.getInstance();
      if (flags == null && appState == null) {
        return;
      }
      appState.refresh();
    }
  }

  @Deprecated(forRemoval = true)
  public @org.jetbrains.annotations.NotNull Credentials authenticate(String login, String password) throws Exception {
    try {
      long callKey = 61286803512176L;
      // XOR-derived key passed as the first argument of the request call, ahead of the login and
      // password.
      long requestKey = callKey ^ 0x21531b26ee40L;
      int[] flags = CallGuard.flags();
      // Runs before any argument check; anything it throws propagates unchanged through the outer
      // catch.
      LoginGuard.check();
      IOException ioError = null;
      String message;
      // Each break to this label skips to the error-building code after the block, with message
      // already set.
      failure: {
        if (flags == null && login == null) {
          message = decodeString(-1915194840 - -23326, 1915194840 - (char) -30409, (int) callKey);
          break failure;
        }
        Credentials result;
        success: {
          try {
            var secret = password;
            if (flags == null) {
              // On the flags-null path, a null password is sent as an empty secret instead of
              // null.
              secret = secret == null ? "" : password;
            }
            Object[] requestArgs = MemberLookup.args(requestKey, login, secret);
            Method requestMethod = MemberLookup.method(1957673966870160079L, callKey);
            ObtainUserIdResponse response;
            try {
              response = (ObtainUserIdResponse) requestMethod.invoke(null, requestArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null
                && response.getResponseCode() == (ResponseCode) MemberLookup.field(1968029473507835527L, callKey).get(null)) {
              Object[] userIdArgs = MemberLookup.noArgs();
              Method userIdMethod = MemberLookup.method(1957756859841831348L, callKey);
              String userId;
              try {
                userId = (String) userIdMethod.invoke(response, userIdArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Only a non-null user id produces credentials. A matching code without an id is
              // still a failure with its own message.
              if (userId != null) {
                result = Credentials.of(login, userId);
                setCredentials(result);
                break success;
              }
              message = decodeString(-1915194840 - -23327, -1915194840 - -24706, (int) callKey);
              break failure;
            }
            // For any other response code, the server's own message is appended to a decoded
            // prefix.
            message = decodeString(-1915194840 - -23324, -1915194840 - -11128, (int) callKey) + response.getMessage();
            break failure;
          } catch (IOException e) {
            // The IOException is kept so it can become the cause of the thrown IOException below.
            ioError = e;
            message = decodeString(-1915194840 - -23325, 1915194840 - 23435, (int) callKey) + e.getMessage();
            break failure;
          } catch (com.jetbrains.http.ApiException e) {
            message = decodeString(-1915194840 - -23322, 1915194840 - 31151, (int) callKey) + e.getMessage();
            break failure;
          }
        }
        if (result == null) {
          // Code 8 makes throwError throw an IllegalStateException.
          throwError(8);
        }
        return result;
      }
      Exception error;
      if (flags != null) {
        error = ioError;
      } else if (ioError != null) {
        error = new IOException(message, ioError);
      } else {
        error = new Exception(message);
      }
      throw error;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Clears runtime and persisted credentials.
   */
  public void signOut() {
    // The old token is captured before the field is reset so logout can still send it. Local state
    // and all three preferences are cleared before the client call, so they stay cleared even if
    // logout throws.
    var token = credentials.getToken();
    credentials = Credentials.EMPTY;
    var idPref = idKey();
    Prefs.remove(idPref);
    var namePref = nameKey();
    Prefs.remove(namePref);
    var tokenPref = tokenKey();
    Prefs.remove(tokenPref);
    client.logout(token);
  }

  private static @org.jetbrains.annotations.Nullable String readName() {
    // Prefs.get with a null default yields null for a missing preference, and decrypt passes a
    // null through as null on its flags-null path.
    return decrypt(Prefs.get(nameKey(), null));
  }

  private static @org.jetbrains.annotations.Nullable String readId() {
    return decrypt(Prefs.get(idKey(), null));
  }

  private static @org.jetbrains.annotations.Nullable String readToken() {
    return decrypt(Prefs.get(tokenKey(), null));
  }

  /**
   * On the flags-null path, the id is always written. The name is written only when non-null, so a
   * null name leaves any earlier stored name in place. A non-null token is written; a null token
   * removes the stored one. For example, storing an id and a name with a null token leaves no
   * token preference behind.
   */
  private static void storeCredentials(String id, String name, String token) {
    int[] flags = CallGuard.flags();
    Prefs.put(idKey(), encrypt(id));
    String keyToRemove;
    if (flags != null) {
      keyToRemove = name;
    } else {
      if (name != null) {
        Prefs.put(nameKey(), encrypt(name));
      }
      if (token != null) {
        Prefs.put(tokenKey(), encrypt(token));
        return;
      }
      keyToRemove = tokenKey();
    }
    Prefs.remove(keyToRemove);
  }

  private static String idKey() {
    // Preference key names come from the string table; decodeString caches them, so repeated calls
    // decode only once.
    return decodeString(547217250 - (char) -13059, -547217250 - -(char) -22622, (int) 94175200724054L);
  }

  private static String nameKey() {
    return decodeString(1962248970 - 6763, -1962248970 - -15445, (int) 53380186285743L);
  }

  private static String tokenKey() {
    return decodeString(1756600140 + 29710, -1756600140 + -(char) -14261, (int) 84858207198571L);
  }

  /**
   * On the flags-null path, a null value stays null. Otherwise the value's UTF-8 bytes are XORed
   * with the key, and the result is encoded by a codec object that a static no-argument call
   * returns; the encoded bytes are read back as UTF-8. The XOR comes before encoding, and decrypt
   * undoes the two steps in the opposite order.
   */
  private static String encrypt(String value) {
    try {
      long callKey = 138688006414227L;
      int[] flags = CallGuard.flags();
      if (flags != null) {
        return value;
      }
      if (value == null) {
        return null;
      }
      Object[] codecArgs = MemberLookup.noArgs();
      Method codecMethod = MemberLookup.method(6901966012499793977L, callKey);
      Object codec;
      try {
        codec = codecMethod.invoke(null, codecArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getBytes returns a fresh array, so the in-place XOR in applyKey changes no shared data.
      Object[] encodeArgs = MemberLookup.args(applyKey(value.getBytes(charset)));
      Method encodeMethod = MemberLookup.method(6902039399536889863L, callKey);
      byte[] encoded;
      try {
        encoded = (byte[]) encodeMethod.invoke(codec, encodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new String(encoded, charset);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reverses encrypt: the codec decodes first, then applyKey XORs the decoded bytes with the same
   * key. Because XOR with the same byte is its own inverse, the original UTF-8 bytes return. Null
   * input gives null on the flags-null path.
   */
  static String decrypt(String encoded) {
    try {
      long callKey = 82830972385593L;
      int[] flags = CallGuard.flags();
      if (flags != null) {
        return encoded;
      }
      if (encoded == null) {
        return null;
      }
      Object[] codecArgs = MemberLookup.noArgs();
      Method codecMethod = MemberLookup.method(8747026494493999854L, callKey);
      Object codec;
      try {
        codec = codecMethod.invoke(null, codecArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = MemberLookup.args(encoded.getBytes(charset));
      Method decodeMethod = MemberLookup.method(8720228134762161146L, callKey);
      byte[] decoded;
      try {
        decoded = (byte[]) decodeMethod.invoke(codec, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new String(applyKey(decoded), charset);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // XORs the data in place with the key.
  private static byte[] applyKey(byte[] data) {
    // The input array itself is modified and returned. Byte i uses key byte i modulo the key
    // length, so with a four-byte key, byte 5 is combined with key byte 1.
    byte[] keyBytes = AuthService.key;
    int[] flags = CallGuard.flags();
    for (int i = 0; i < data.length; i++) {
      // This check runs inside the loop, so on that path the array is returned before its first
      // byte changes; an empty array is returned as is in every case.
      if (flags != null) {
        return data;
      }
      data[i] ^= keyBytes[i % keyBytes.length];
    }
    return data;
  }

  // Reports a null argument (codes 4 and 6) or a null return value.
  private static void throwError(int code) {
    // Each caller passes its own code: 0 from getCredentials, 1 from loadAccounts, 2 and 3 from
    // fetchUserName, 4 and 5 from signIn, 6 and 7 from signInDetailed, and 8 from authenticate. A
    // decoded format string is filled with decoded arguments and thrown, and this method never
    // returns normally.
    long seed = 117475788536363L;
    int[] flags = CallGuard.flags();
    String format;
    // Codes 4 and 6, the null-argument cases, use one format; every other code uses the other.
    switch (code) {
      case 4:
      case 6:
        format = decodeString(156890790 + (char) -2703, -156890790 + -(char) -26482, (int) seed);
        break;
      default:
        format = decodeString(156890790 + (char) -2706, -156890790 + -(char) -1082, (int) seed);
        break;
    }
    int size;
    if (flags != null) {
      size = code;
    } else {
      // On the flags-null path, argument-null messages take three format arguments and
      // return-value messages take two.
      switch (code) {
        case 4:
        case 6:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] args = new Object[size];
    // The first format argument depends only on whether the code is 4 or 6.
    if (flags == null) {
      switch (code) {
        case 4:
        case 6:
          args[0] = decodeString(156890790 + (char) -2709, -157021860 - -(char) -1725, (int) seed);
          break;
        default:
          args[0] = decodeString(156890790 + (char) -2704, -156890790 + -(char) -4222, (int) seed);
          break;
      }
    }
    // Cases fall through to the next one only when flags are set.
    switch (code) {
      // The default branch covers code 0 and any code not listed below.
      default:
        args[1] = decodeString(156890790 + (char) -2710, -156890790 + -(char) -26655, (int) seed);
        if (flags == null) {
          break;
        }
      case 1:
        args[1] = decodeString(156890790 + (char) -2707, -156890790 + -(char) -15830, (int) seed);
        if (flags == null) {
          break;
        }
      case 2:
      case 3:
        args[1] = decodeString(156890790 + (char) -2708, 156890790 + (char) -24327, (int) seed);
        if (flags == null) {
          break;
        }
      case 4:
      case 6:
        args[1] = decodeString(156890790 + (char) -2713, 156890790 + (char) -23341, (int) seed);
        if (flags == null) {
          break;
        }
      case 5:
        args[1] = decodeString(156890790 + (char) -2714, 157021860 - (char) -2072, (int) seed);
        if (flags == null) {
          break;
        }
      case 7:
        args[1] = decodeString(156890790 + (char) -2711, 156890790 + (char) -15987, (int) seed);
        if (flags == null) {
          break;
        }
      case 8:
        args[1] = decodeString(156890790 + (char) -2712, 156890790 + (char) -852, (int) seed);
        break;
    }
    // On the flags-null path, a third argument is filled only for codes 4 and 6, each with its own
    // text.
    switch (code) {
      default:
        if (flags == null) {
          break;
        }
      case 4:
        args[2] = decodeString(156890790 + (char) -2717, -156890790 + -(char) -14630, (int) seed);
        if (flags == null) {
          break;
        }
      case 6:
        args[2] = decodeString(156890790 + (char) -2718, 156890790 + (char) -26230, (int) seed);
        break;
    }
    String message = String.format(format, args);
    RuntimeException error;
    switch (code) {
      case 4:
      case 6:
        // Codes 4 and 6 become IllegalArgumentException; every other code becomes
        // IllegalStateException with the same formatted message.
        error = new IllegalArgumentException(message);
        break;
      default:
        error = new IllegalStateException(message);
        break;
    }
    throw error;
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int id, int salt, int seed) {
    // The slot is the low 16 bits of id, seed and a constant XORed together. Callers must choose
    // values that land inside the 22-entry table, or the array access throws.
    int slot = (id ^ seed ^ 0xffffd636) & 0xffff;
    if (encryptedStrings[slot] == null) {
      return "";
    }
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The first character's low byte selects a shift from this table. Because the first
      // character is itself decoded below, the shift depends on the encrypted form of the string.
      switch (chars[0] & 0xff) {
        case 0: shift = 210; break;
        case 1: shift = 228; break;
        case 2: shift = 211; break;
        case 3: shift = 121; break;
        case 4: shift = 141; break;
        case 5: shift = 226; break;
        case 6: shift = 130; break;
        case 7: shift = 124; break;
        case 8: shift = 38; break;
        case 9: shift = 95; break;
        case 10: shift = 164; break;
        case 11: shift = 61; break;
        case 12: shift = 50; break;
        case 13: shift = 197; break;
        case 14: shift = 62; break;
        case 15: shift = 24; break;
        case 16: shift = 137; break;
        case 17: shift = 105; break;
        case 18: shift = 48; break;
        case 19: shift = 44; break;
        case 20: shift = 53; break;
        case 21: shift = 42; break;
        case 22: shift = 1; break;
        case 23: shift = 155; break;
        case 24: shift = 175; break;
        case 25: shift = 172; break;
        case 26: shift = 225; break;
        case 27: shift = 81; break;
        case 28: shift = 239; break;
        case 29: shift = 195; break;
        case 30: shift = 213; break;
        case 31: shift = 116; break;
        case 32: shift = 140; break;
        case 33: shift = 135; break;
        case 34: shift = 87; break;
        case 35: shift = 221; break;
        case 36: shift = 204; break;
        case 37: shift = 82; break;
        case 38: shift = 242; break;
        case 39: shift = 13; break;
        case 40: shift = 26; break;
        case 41: shift = 186; break;
        case 42: shift = 202; break;
        case 43: shift = 246; break;
        case 44: shift = 245; break;
        case 45: shift = 19; break;
        case 46: shift = 99; break;
        case 47: shift = 70; break;
        case 48: shift = 31; break;
        case 49: shift = 207; break;
        case 50: shift = 52; break;
        case 51: shift = 86; break;
        case 52: shift = 219; break;
        case 53: shift = 78; break;
        case 54: shift = 119; break;
        case 55: shift = 45; break;
        case 56: shift = 9; break;
        case 57: shift = 73; break;
        case 58: shift = 97; break;
        case 59: shift = 166; break;
        case 60: shift = 85; break;
        case 61: shift = 20; break;
        case 62: shift = 36; break;
        case 63: shift = 134; break;
        case 64: shift = 248; break;
        case 65: shift = 33; break;
        case 66: shift = 72; break;
        case 67: shift = 17; break;
        case 68: shift = 58; break;
        case 69: shift = 46; break;
        case 70: shift = 138; break;
        case 71: shift = 190; break;
        case 72: shift = 51; break;
        case 73: shift = 40; break;
        case 74: shift = 159; break;
        case 75: shift = 233; break;
        case 76: shift = 71; break;
        case 77: shift = 122; break;
        case 78: shift = 74; break;
        case 79: shift = 223; break;
        case 80: shift = 145; break;
        case 81: shift = 158; break;
        case 82: shift = 49; break;
        case 83: shift = 11; break;
        case 84: shift = 83; break;
        case 85: shift = 218; break;
        case 86: shift = 37; break;
        case 87: shift = 84; break;
        case 88: shift = 165; break;
        case 89: shift = 178; break;
        case 90: shift = 216; break;
        case 91: shift = 150; break;
        case 92: shift = 206; break;
        case 93: shift = 64; break;
        case 94: shift = 96; break;
        case 95: shift = 191; break;
        case 96: shift = 208; break;
        case 97: shift = 80; break;
        case 98: shift = 22; break;
        case 99: shift = 209; break;
        case 100: shift = 148; break;
        case 101: shift = 103; break;
        case 102: shift = 179; break;
        case 103: shift = 91; break;
        case 104: shift = 133; break;
        case 105: shift = 100; break;
        case 106: shift = 220; break;
        case 107: shift = 199; break;
        case 108: shift = 234; break;
        case 109: shift = 243; break;
        case 110: shift = 171; break;
        case 111: shift = 217; break;
        case 112: shift = 94; break;
        case 113: shift = 34; break;
        case 114: shift = 4; break;
        case 115: shift = 227; break;
        case 116: shift = 167; break;
        case 117: shift = 112; break;
        case 118: shift = 185; break;
        case 119: shift = 169; break;
        case 120: shift = 114; break;
        case 121: shift = 109; break;
        case 122: shift = 3; break;
        case 123: shift = 230; break;
        case 124: shift = 131; break;
        case 125: shift = 18; break;
        case 126: shift = 214; break;
        case 127: shift = 128; break;
        case 128: shift = 56; break;
        case 129: shift = 236; break;
        case 130: shift = 8; break;
        case 131: shift = 77; break;
        case 132: shift = 93; break;
        case 133: shift = 6; break;
        case 134: shift = 104; break;
        case 135: shift = 39; break;
        case 136: shift = 163; break;
        case 137: shift = 177; break;
        case 138: shift = 205; break;
        case 139: shift = 200; break;
        case 140: shift = 139; break;
        case 141: shift = 127; break;
        case 142: shift = 25; break;
        case 143: shift = 144; break;
        case 144: shift = 143; break;
        case 145: shift = 194; break;
        case 146: shift = 152; break;
        case 147: shift = 111; break;
        case 148: shift = 235; break;
        case 149: shift = 7; break;
        case 150: shift = 161; break;
        case 151: shift = 182; break;
        case 152: shift = 57; break;
        case 153: shift = 231; break;
        case 154: shift = 146; break;
        case 155: shift = 251; break;
        case 156: shift = 29; break;
        case 157: shift = 10; break;
        case 158: shift = 63; break;
        case 159: shift = 142; break;
        case 160: shift = 192; break;
        case 161: shift = 132; break;
        case 162: shift = 28; break;
        case 163: shift = 153; break;
        case 164: shift = 125; break;
        case 165: shift = 203; break;
        case 166: shift = 254; break;
        case 167: shift = 32; break;
        case 168: shift = 183; break;
        case 169: shift = 156; break;
        case 170: shift = 229; break;
        case 171: shift = 187; break;
        case 172: shift = 238; break;
        case 173: shift = 41; break;
        case 174: shift = 68; break;
        case 175: shift = 189; break;
        case 176: shift = 23; break;
        case 177: shift = 60; break;
        case 178: shift = 157; break;
        case 179: shift = 160; break;
        case 180: shift = 113; break;
        case 181: shift = 224; break;
        case 182: shift = 5; break;
        case 183: shift = 54; break;
        case 184: shift = 59; break;
        case 185: shift = 222; break;
        case 186: shift = 115; break;
        case 187: shift = 247; break;
        case 188: shift = 89; break;
        case 189: shift = 21; break;
        case 190: shift = 14; break;
        case 191: shift = 16; break;
        case 192: shift = 65; break;
        case 193: shift = 102; break;
        case 194: shift = 184; break;
        case 195: shift = 107; break;
        case 196: shift = 168; break;
        case 197: shift = 106; break;
        case 198: shift = 215; break;
        case 199: shift = 252; break;
        case 200: shift = 188; break;
        case 201: shift = 253; break;
        case 202: shift = 27; break;
        case 203: shift = 117; break;
        case 204: shift = 176; break;
        case 205: shift = 69; break;
        case 206: shift = 240; break;
        case 207: shift = 154; break;
        case 208: shift = 147; break;
        case 209: shift = 12; break;
        case 210: shift = 173; break;
        case 211: shift = 196; break;
        case 212: shift = 75; break;
        case 213: shift = 76; break;
        case 214: shift = 149; break;
        case 215: shift = 181; break;
        case 216: shift = 0; break;
        case 217: shift = 108; break;
        case 218: shift = 201; break;
        case 219: shift = 43; break;
        case 220: shift = 151; break;
        case 221: shift = 2; break;
        case 222: shift = 180; break;
        case 223: shift = 79; break;
        case 224: shift = 198; break;
        case 225: shift = 174; break;
        case 226: shift = 170; break;
        case 227: shift = 92; break;
        case 228: shift = 55; break;
        case 229: shift = 67; break;
        case 230: shift = 88; break;
        case 231: shift = 118; break;
        case 232: shift = 66; break;
        case 233: shift = 237; break;
        case 234: shift = 244; break;
        case 235: shift = 98; break;
        case 236: shift = 193; break;
        case 237: shift = 212; break;
        case 238: shift = 250; break;
        case 239: shift = 90; break;
        case 240: shift = 162; break;
        case 241: shift = 110; break;
        case 242: shift = 126; break;
        case 243: shift = 123; break;
        case 244: shift = 47; break;
        case 245: shift = 30; break;
        case 246: shift = 35; break;
        case 247: shift = 15; break;
        case 248: shift = 120; break;
        case 249: shift = 249; break;
        case 250: shift = 255; break;
        case 251: shift = 101; break;
        case 252: shift = 129; break;
        case 253: shift = 241; break;
        case 254: shift = 232; break;
        default: shift = 136; break;
      }
      int mixed;
      // Each start value is one byte of salt XOR seed minus the shift, wrapped into 0 to 255; for
      // example, a byte of 10 with a shift of 30 gives -20, which becomes 236.
      int low = ((mixed = salt ^ seed) & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      // Even positions use the low stream and odd positions use the high stream. After each
      // character, its stream byte is rotated right by three bits within eight and XORed with the
      // decoded character. For example, 9 rotates to 33 before the XOR, so each character depends
      // on the ones decoded before it in the same stream.
      for (int index = 0; index < chars.length; index++) {
        char c = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (c ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (c ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same slot return the same instance without
      // decoding again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * T is inferred as an unchecked type at each call site, so checked throwables pass Java's
   * checked-exception rule without being declared. The RuntimeException return type lets callers
   * write throw sneakyThrow(t), which tells Java the path ends there; the method itself never
   * returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw ((T) t);
  }
}
