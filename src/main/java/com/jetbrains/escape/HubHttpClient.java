/*
 * Static HTTP client that sends form-encoded requests and reads text replies, with a shared SSL
 * setup built once when the class loads. The public entry points each mix a caller-supplied long
 * key with a constant by XOR. That key travels down through executeWithHandler or fetchText, then
 * connectWithRetry, openConnection and openConnectionWithProxy, which returns a Pair of HTTP
 * status and body reader. At each hop the long is split into a 16-bit high, a 16-bit middle and a
 * 32-bit low part and joined again. Shared static state is the timeout, the SSL socket factory,
 * any SSL setup error and the string table with its decode cache. Several request and response
 * accessors are reached by reflection through Invoker.
 */
package com.jetbrains.escape;

import com.support.runtime.reflect.dispatch.Invoker;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.HubAuthTokenResponse;
import com.jetbrains.ls.responses.ObtainUserIdResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HubHttpClient {

  /**
   * Connection and read timeout in milliseconds; 30000 unless overridden by a system property.
   */
  private static final int timeoutMillis;

  /**
   * Set only when the static SSL setup succeeds; it stays null when a GeneralSecurityException or
   * IOException is caught there.
   */
  private static SSLSocketFactory socketFactory;
  /**
   * Assigned together with socketFactory and left null on the same failures.
   */
  private static SSLContext sslContext;
  /**
   * Holds the SSL setup failure; openConnectionWithProxy throws it for every HTTPS connection, so
   * a failed setup blocks HTTPS for the life of the class while plain HTTP still works.
   */
  private static Throwable initError;
  /**
   * Encoded entries indexed by decodeString; its length of 36 bounds every valid index.
   */
  private static final String[] stringTable;
  /**
   * Parallel to stringTable: slot n holds the decoded form of entry n once it has been computed.
   */
  private static final String[] decodedCache;

  static {
    try {
      // Shared key passed as the last argument of every decodeString call in this block and as the
      // second argument to each Invoker.resolve here.
      long k = 61760586718340L;
      // Builds the string table from the encoded chunks
      String[] table = new String[36];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // The first chunk length comes from this char; each later chunk length is read from the blob
      // char that follows the chunk.
      char chunkLength = '\u0014';
      int pos = -1;
      // XORed with the position-dependent mask below; the second blob switches this to 88.
      int key = 70;
      boolean lastBlob = false;
      // Each pass decodes one chunk into the next table slot. When the current blob is used up,
      // the loop moves once to a second blob with its own first length and key, and stops after
      // that one.
      while (blobLength > 0) {
        // Skips the length char that comes before the chunk.
        pos++;
        char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
        int j = 0;
        do {
          int mask;
          // Seven masks repeat with the char's index in the chunk, so chars 0 and 7 of a chunk
          // share mask 36.
          switch (j % 7) {
            case 0:
              mask = 36;
              break;
            case 1:
              mask = 104;
              break;
            case 2:
              mask = 116;
              break;
            case 3:
              mask = 43;
              break;
            case 4:
              mask = 66;
              break;
            case 5:
              mask = 97;
              break;
            default:
              mask = 125;
              break;
          }
          chars[j] = (char) (chars[j] ^ (key ^ mask));
          j++;
        } while (j < chars.length);
        table[count++] = new String(chars).intern();
        // Advances past the chunk; if text remains, the char at the new position is the next
        // chunk's length.
        if ((pos += chunkLength) < blobLength) {
          chunkLength = blob.charAt(pos);
          continue;
        }
        if (lastBlob) {
          break;
        }
        blob = "";
        blobLength = "".length();
        chunkLength = '\u0016';
        pos = -1;
        key = 88;
        lastBlob = true;
      }
      stringTable = table;
      decodedCache = new String[36];

      int timeout = 30000;
      try {
        // A missing property returns the 30000 default as text; a value that cannot be parsed
        // throws, and the catch keeps 30000.
        timeout = Integer.parseInt(System.getProperty(decodeString(1042923990 + (char) -12687, -1042923990 + -(char) -8458, (int) k), String.valueOf(timeout)));
      } catch (Throwable t) {
        // ignore invalid system property values
      }
      timeoutMillis = timeout;

      try {
        SSLContext sc = SSLContext.getInstance(decodeString(1042923990 + (char) -12688, 1043055060 - (char) -3013, (int) k));
        KeyManager[] km = null;
        // The first property pair is tried first; the second pair below is read only when the
        // first keystore property is unset. In both pairs the passphrase defaults to an empty
        // string.
        String keystore = System.getProperty(decodeString(1042923990 + (char) -12637, -1042923990 + -(char) -6299, (int) k));
        String passphrase;
        if (keystore != null) {
          passphrase = System.getProperty(decodeString(1042923990 + (char) -12638, -1042923990 + -(char) -7034, (int) k), "");
        } else {
          keystore = System.getProperty(decodeString(1042923990 + (char) -12635, 1042923990 + (char) -15367, (int) k));
          passphrase = System.getProperty(decodeString(1042923990 + (char) -12636, 1042923990 + (char) -7491, (int) k), "");
        }
        // Client key managers are built only when some keystore path was found; otherwise km stays
        // null when passed to sc.init.
        if (keystore != null) {
          Object[] typeArgs = Invoker.noArgs();
          Method typeMethod = Invoker.resolve(2088030203860855228L, k);
          Object type;
          try {
            // Each reflective call unwraps InvocationTargetException and rethrows the exception
            // the target itself threw, so callers see that exception and not the reflection
            // wrapper.
            type = typeMethod.invoke(null, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] storeArgs = Invoker.args(type);
          Method storeMethod = Invoker.resolve(2088088950630953088L, k);
          KeyStore ks;
          try {
            ks = (KeyStore) storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // try-with-resources closes the keystore file even if loading fails.
          try (InputStream isks = new BufferedInputStream(new FileInputStream(keystore))) {
            Object[] loadArgs = Invoker.args(isks, passphrase.toCharArray());
            Method loadMethod = Invoker.resolve(2088145506659947518L, k);
            try {
              loadMethod.invoke(ks, loadArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
          // The same passphrase that unlocked the store also unlocks the keys in it.
          kmf.init(ks, passphrase.toCharArray());
          km = kmf.getKeyManagers();
        }

        // Trust decisions for every connection built from this context go to ClientTrustManager;
        // the null third argument selects the default source of randomness.
        sc.init(km, new TrustManager[]{new ClientTrustManager()}, null);

        socketFactory = sc.getSocketFactory();
        sslContext = sc;
      }
      catch (GeneralSecurityException | IOException e) {
        // Only these two exception types are kept for later; any other throwable reaches the outer
        // catch and makes class initialization fail.
        initError = e;
      }
    } catch (Throwable t) {
      // sneakyThrow rethrows the original throwable without wrapping, even when it is a checked
      // exception.
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static String readAll(BufferedReader rd) throws IOException {
    StringBuilder sb = new StringBuilder();
    char[] buf = new char[1024];
    try {
      for (int cnt; (cnt = rd.read(buf)) >= 0; ) {
        sb.append(buf, 0, cnt);
      }
      return sb.toString();
    }
    finally {
      rd.close();
    }
  }

  private static String fetchText(short keyHigh, short keyMiddle, URL url, int keyLow, Map<String, String> httpHeaders, boolean checkUrl) throws IOException {
    // Joins the parts back into one long: keyHigh fills bits 48-63, keyMiddle bits 32-47 and
    // keyLow bits 0-31. For example, parts 1, 2 and 3 give 0x0001000200000003. The masks stop
    // negative shorts and ints from sign-extending into the higher bits.
    long l = (((long)(keyHigh&0xffff) << 48) | ((((long)(keyMiddle&0xffff)) << 48) >>> 16) | (((long)keyLow << 32) >>> 32));
    long k = l ^ 0x3335f4ce6974L;
    final Pair connection = connectWithRetry((short)(k >>> 48), url, (short)((k << 16) >>> 48), (int)((k << 32) >>> 32), httpHeaders, checkUrl);
    // The reader is read to the end and closed whatever the status. For a non-200 status,
    // openConnectionWithProxy supplies only the response message, so json then holds that message.
    final String json = readAll((BufferedReader) connection.second);
    if ((Integer) connection.first != HttpURLConnection.HTTP_OK) {
      // The un-XORed l is the decode key here, while the XORed k went to connectWithRetry.
      throw new IOException(decodeString(-89389740 + -(char) -19814, -89389740 + -(char) -15028, (int) l) + json);
    }
    return json;
  }

  /**
   * Get text of an arbitrary URL
   *
   * @param url URL
   * @return text
   */
  public static String getText(URL url, long key)
    throws IOException {
    // getText and sendWithHandler each XOR in their own constant, so the key a caller passes is
    // mixed twice before it is split.
    long k = key ^ 0xe9b0a4c69b5L;
    Object result = sendWithHandler(url, k, Collections.<String, String>emptyMap(), new SkipSignal());
    // A handler may hand back an IOException as its result; it is thrown here instead of being
    // returned. Any result other than an IOException or a String makes the cast fail.
    if (result instanceof IOException) {
      throw (IOException) result;
    }
    return (String) result;
  }

  /**
   * Sends a request to the given URL and passes the status code and body to the handler.
   */
  public static Object sendWithHandler(URL url, long key, Map<String, String> httpHeaders, ResponseHandler handler)
    throws IOException {
    long k = key ^ 0x4cbc392cd510L;
    // Always passes true as the checkUrl flag, which later decides how shouldRetry treats the
    // failure.
    return executeWithHandler((short)(k >>> 48), url, (short)((k << 16) >>> 48),
                              httpHeaders, (int)((k << 32) >>> 32), true, handler);
  }

  /**
   * Reads the whole response line by line and hands it to the handler.
   *
   * @param handler called with (httpStatusCode, responseBody) after reading the response
   */
  private static Object executeWithHandler(short keyHigh, URL url, short keyMiddle, Map<String, String> httpHeaders,
                                           int keyLow, boolean checkUrl,
                                           ResponseHandler handler)
    throws IOException {
    // Same 16/16/32 joining as in fetchText, followed at once by an XOR with this method's own
    // constant.
    long k = (((long)(keyHigh&0xffff) << 48) | ((((long)(keyMiddle&0xffff)) << 48) >>> 16) | (((long)keyLow << 32) >>> 32)) ^ 0x35f351c51e9eL;
    final Pair connectResult = connectWithRetry((short)(k >>> 48), url, (short)((k << 16) >>> 48), (int)((k << 32) >>> 32), httpHeaders, checkUrl);
    BufferedReader in = (BufferedReader) connectResult.second;
    StringBuilder lastLine = new StringBuilder();

    try {
      // readLine strips each line terminator, and a single "\n" is put back between lines with
      // none after the last. For example, the body "a\r\nb\n" becomes "a\nb".
      for (String inputLine = in.readLine(); inputLine != null; inputLine = in.readLine()) {
        if (lastLine.length() > 0) {
          lastLine.append("\n");
        }
        lastLine.append(inputLine);
      }
    }
    finally {
      in.close();
    }
    // The handler gets the status even for non-200 replies; in that case the text is the status
    // message and not the body.
    return handler.handle((Integer) connectResult.first, lastLine.toString());
  }

  @NotNull
  private static Pair connectWithRetry(short keyHigh, URL url, short keyMiddle, int keyLow, Map<String, String> httpHeaders,
                                       boolean checkUrl) throws IOException {
    // After the XOR, the result is split into the three parts that both connection attempts below
    // use unchanged.
    long k = (((long)(keyHigh&0xffff) << 48) | ((((long)(keyMiddle&0xffff)) << 48) >>> 16) | (((long)keyLow << 32) >>> 32)) ^ 0x58385c94b475L;
    int openKeyHigh = (int)(k >>> 48);
    int openKeyMiddle = (int)((k << 16) >>> 48);
    int openKeyLow = (int)((k << 32) >>> 32);
    try {
      return openConnection((short)openKeyHigh, (short)openKeyMiddle, openKeyLow, url, false, httpHeaders, checkUrl);
    }
    catch (IOException e) {
      // The checkUrl flag is passed as shouldRetry's second parameter.
      boolean retry = shouldRetry(url, checkUrl, e);
      if (retry) {
        // The second attempt passes true for forceReconnect, which wraps the HTTPS socket factory
        // in a DelegatingSocketFactory. If this attempt fails, its exception propagates and the
        // first one is dropped.
        return openConnection((short)openKeyHigh, (short)openKeyMiddle, openKeyLow, url, true, httpHeaders, checkUrl);
      }
      throw e;
    }
  }

  @NotNull
  private static Pair openConnection(short keyHigh, short keyMiddle, int keyLow, URL url, boolean forceReconnect,
                                     Map<String, String> httpHeaders,
                                     boolean validateTrustedHost) throws IOException {
    long k = (((long)(keyHigh&0xffff) << 48) | ((((long)(keyMiddle&0xffff)) << 48) >>> 16) | (((long)keyLow << 32) >>> 32)) ^ 0x10319f11466eL;
    Proxy mproxy = null;
    try {
      // A failed proxy lookup is ignored, leaving mproxy null so the connection is made directly.
      mproxy = SingleResultHandler.proxyFor(url);
    } catch (IOException ex) {
      // ignore
    }
    try {
      return openConnectionWithProxy(url, forceReconnect, k, mproxy, httpHeaders, validateTrustedHost);
    } catch (IOException ex) {
      // The direct retry happens only when a proxy was used; if that retry fails too, its
      // exception replaces the proxied one.
      if (mproxy != null) {
        return openConnectionWithProxy(url, forceReconnect, k, null, httpHeaders, validateTrustedHost);
      }
      throw ex;
    }
  }

  /**
   * The checks are tried in order. No host means no retry. More than one resolved address means
   * retry. Otherwise a false flag means no retry. A single loopback or wildcard address means
   * retry, and so does any IOException. For example, a host that resolves to two addresses is
   * retried even when the flag is false.
   */
  private static boolean shouldRetry(URL url, boolean forceReconnect, Throwable e) {
    String host = url.getHost();
    if (host == null || host.isEmpty()) {
      return false;
    }
    try {
      InetAddress[] remote = InetAddress.getAllByName(host);
      if (remote.length > 1) {
        return true;
      }
      if (!forceReconnect) {
        return false;
      }
      if (remote.length != 1) {
        return false;
      }
      InetAddress rem = remote[0];
      if (rem.isLoopbackAddress() || rem.isAnyLocalAddress()) {
        return true;
      }
      // connectWithRetry only ever passes the IOException it caught, so from there this line
      // returns true.
      return e instanceof IOException;
    } catch (UnknownHostException uhe) {
      // A host that cannot be resolved is retried only when the flag is set.
      return forceReconnect;
    } catch (Throwable ignored) {
      // any other failure means no retry
    }
    return false;
  }

  @NotNull
  private static Pair openConnectionWithProxy(URL url, boolean forceReconnect, long k, @Nullable Proxy proxy,
                                              Map<String, String> httpHeaders,
                                              boolean validateTrustedHost) throws IOException {
    // Each call opens a new connection object; nothing is shared between the first attempt and a
    // retry.
    URLConnection connection = proxy != null ? url.openConnection(proxy) : url.openConnection();
    if (connection instanceof HttpsURLConnection) {
      if (initError != null) {
        // An IOException stored during setup is rethrown as it is; any other stored throwable is
        // wrapped in a new IOException.
        throw (initError instanceof IOException ? (IOException) initError : new IOException(initError));
      }
      ((HttpsURLConnection)connection).setSSLSocketFactory(forceReconnect ? new DelegatingSocketFactory(socketFactory, validateTrustedHost) : socketFactory);
    }
    // Both limits use the same static value, 30000 ms unless the static setup read a valid
    // override.
    connection.setReadTimeout(timeoutMillis);
    connection.setConnectTimeout(timeoutMillis);
    connection.setRequestProperty(decodeString(-840945120 - -(char) -26700, 840945120 - (char) -22162, (int) k), decodeString(-840945120 - -(char) -26697, 840945120 - 25243, (int) k));

    String userInfo = url.getUserInfo();
    // User info embedded in the URL is turned into UTF-8 bytes and passed through Encoding.encode.
    // The result is appended to a decoded prefix and sent as a request property.
    if (userInfo != null && userInfo.length() > 0) {
      String s = new String(Encoding.encode(userInfo.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      connection.setRequestProperty(decodeString(-840945120 - -(char) -26698, 840945120 - (char) -29037, (int) k), decodeString(-840945120 - -(char) -26703, -840945120 - -(char) -18908, (int) k) + s);
    }

    final boolean empty = httpHeaders.isEmpty();
    // optional fields
    if (!empty) {
      StringBuilder postData = new StringBuilder();
      for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
        final String name = entry.getKey();
        // Keys that start with the decoded prefix become request headers with the prefix stripped;
        // every other key becomes a body parameter.
        final boolean isCustomHeader = name.startsWith(decodeString(-840945120 - -(char) -26704, -840945120 - -23407, (int) k));
        if (isCustomHeader) {
          final String headerName = name.substring(decodeString(-840945120 - -(char) -26701, -840945120 - -(char) -24778, (int) k).length());
          final String headerValue = entry.getValue();
          connection.setRequestProperty(headerName, headerValue);
        } else { // Name + value pairs appended in the body
          if (postData.length() > 0) {
            postData.append("");
          }
          String name1 = name;
          String value1 = entry.getValue();
          // Only the value is URL-encoded as UTF-8; the key is appended as it is.
          postData.append(name1).append("")
                  .append(URLEncoder.encode(value1, StandardCharsets.UTF_8));
        }
      }

      // A body is written only when at least one non-header entry exists. Asking HttpURLConnection
      // for the output stream of a GET request changes it to POST.
      if (postData.length() > 0) {
        connection.setDoOutput(true);
        // The stream is closed before the response is read, which completes the request body.
        try (OutputStream outputStream = connection.getOutputStream()) {
          outputStream.write(postData.toString().getBytes(StandardCharsets.UTF_8));
        }
      }
    }

    BufferedReader in;
    if (connection instanceof HttpURLConnection) {
      HttpURLConnection httpConnection = (HttpURLConnection)connection;
      // getResponseCode sends the request if it has not been sent and waits for the status line.
      int httpStatus = httpConnection.getResponseCode();
      if (httpStatus != HttpURLConnection.HTTP_OK) {
        String errMessage = httpConnection.getResponseMessage();
        if (errMessage == null) errMessage = "";
        // For any status other than 200, the body is never read; the reader holds only the status
        // message, or an empty string when there is none.
        return new Pair<>(httpStatus, new BufferedReader(new StringReader(errMessage)));
      }
    }
    // Non-HTTP connections skip the status check and are always reported as 200.
    InputStream inputStream = connection.getInputStream();
    String contentEncoding = connection.getContentEncoding();
    // Content-encoding is compared case-insensitively; a match wraps the stream for GZIP
    // decompression before it is read as text.
    if (decodeString(-840945120 - -(char) -26702, -840945120 - -(char) -13526, (int) k).equalsIgnoreCase(contentEncoding)) {
      inputStream = new GZIPInputStream(inputStream);
    }
    in = new BufferedReader(new InputStreamReader(inputStream));
    return new Pair<>(HttpURLConnection.HTTP_OK, in);
  }

  /**
   * Requests a Hub auth token with the given credentials.
   */
  public static HubAuthTokenResponse requestAuthToken(String url, long key, String login, String password) throws IOException {
    // k goes on to postForAuthToken, while the raw key decodes the parameter names and fixed
    // values here.
    long k = key ^ 0x71b3c135e14aL;
    // A HashMap is used because postForAuthToken adds more entries to this map.
    Map<String, String> httpHeaders = new HashMap<>();
    httpHeaders.put(decodeString(1009370070 - (char) -7545, 1009239000 + (char) -149, (int) key), decodeString(1009370070 - (char) -7544, 1009239000 + (char) -6375, (int) key));
    httpHeaders.put(decodeString(1009370070 - (char) -7543, 1009370070 - (char) -898, (int) key), login);
    httpHeaders.put(decodeString(1009370070 - (char) -7542, 1009370070 - (char) -7168, (int) key), password);
    return postForAuthToken(k, url, httpHeaders);
  }

  /**
   * Requests a Hub auth token with the given credentials and two further parameters.
   */
  public static HubAuthTokenResponse requestAuthTokenDetailed(String url, String tokenId, long key, String password,
                                                              String connectTimeoutMs, String readTimeoutMs)
    throws IOException {
    // Builds five entries, two more than requestAuthToken, and hands them to the same post path.
    long k = key ^ 0x8da2dac5619L;
    Map<String, String> httpHeaders = new HashMap<>();
    httpHeaders.put(decodeString(-793628850 + -(char) -9930, 793628850 + (char) -2896, (int) key), decodeString(-793628850 + -(char) -9931, 793628850 + (char) -5577, (int) key));
    httpHeaders.put(decodeString(-793628850 + -(char) -9932, 793759920 - (char) -6507, (int) key), tokenId);
    httpHeaders.put(decodeString(-793628850 + -(char) -9933, 793759920 - (char) -1124, (int) key), password);
    httpHeaders.put(decodeString(-793628850 + -(char) -9910, -793628850 + -(char) -10081, (int) key), connectTimeoutMs);
    httpHeaders.put(decodeString(-793628850 + -(char) -9911, -793628850 + -(char) -15444, (int) key), readTimeoutMs);
    return postForAuthToken(k, url, httpHeaders);
  }

  /**
   * Posts the auth token request.
   *
   * @param url         Hub URL
   * @param httpHeaders request parameters
   * @return response with auth token or error
   */
  private static HubAuthTokenResponse postForAuthToken(long l, String url, Map<String, String> httpHeaders)
    throws IOException {
    // The caller's map is changed in place by the two puts below, so it must be mutable.
    long k = l ^ 0x347ca2bd255dL;
    int keyHigh = (int)(k >>> 48);
    int keyMiddle = (int)((k << 16) >>> 48);
    int keyLow = (int)((k << 32) >>> 32);
    httpHeaders.put(decodeString(-48495900 - -(char) -709, 48364830 + (char) -19171, (int) l), decodeString(-48495900 - -(char) -710, -48364830 + -(char) -25395, (int) l));
    httpHeaders.put(decodeString(-48495900 - -(char) -715, 48364830 + (char) -28011, (int) l), decodeString(-48495900 - -(char) -716, -48364830 + -(char) -27536, (int) l));

    // Passes false as checkUrl. A failed first connection is then retried only if the host
    // resolves to several addresses, or if the host cannot be resolved.
    return (HubAuthTokenResponse) executeWithHandler((short)keyHigh, new URL(url), (short)keyMiddle, httpHeaders, keyLow, false,
        (responseCode, responseText) -> {
          try {
            long methodKey = 78036012594026L;
            // A 200 reply wraps the raw text with ResponseCode.OK, an empty third argument and the
            // status.
            if (responseCode == HttpURLConnection.HTTP_OK) {
              return new HubAuthTokenResponse(responseText, ResponseCode.OK, "", responseCode);
            }
            // Any other status goes to a static method resolved through Invoker, with the status
            // and text as arguments.
            Object[] errorArgs = Invoker.args(responseCode, responseText);
            Method errorResponse = Invoker.resolve(8352712186232918443L, methodKey);
            try {
              return (HubAuthTokenResponse) errorResponse.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            // Lets a checked exception from the reflective call leave the lambda, even though the
            // handler signature cannot declare it.
            throw sneakyThrow(t);
          }
        });
  }

  /**
   * Request for obtaining userid.
   */
  public static ObtainUserIdResponse obtainUserId(String username, String password, long l) throws IOException, Checkpoint {
    // One derived key builds the URL and a second is passed to sendWithHandler; both come from the
    // same l with different constants.
    long k = l ^ 0x7190758bdfdeL;
    long handlerKey = l ^ 0x2a6ed055e433L;
    Map<String, String> httpHeaders = new HashMap<>();
    httpHeaders.put(decodeString(-1227339480 - -(char) -13507, -1227208410 + -(char) -2297, (int) l), username);
    httpHeaders.put(decodeString(-1227339480 - -(char) -13508, -1227208410 + -(char) -11339, (int) l), password);
    final URL userIdUrl = new URL(Endpoints.userIdUrl(k));
    return (ObtainUserIdResponse) sendWithHandler(userIdUrl, handlerKey, httpHeaders, (statusCode, responseText) -> {
      try {
        long methodKey = 105866135320812L;
        // 401 Unauthorized
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
          Object[] errorArgs = Invoker.args(decodeString(513532260 + 21192, 513532260 + 26350, (int) methodKey));
          Method errorResponse = Invoker.resolve(-5157689744916547734L, methodKey);
          try {
            return (ObtainUserIdResponse) errorResponse.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // 200 OK
        else if (statusCode == HttpURLConnection.HTTP_OK) {
          // On success the fourth argument is fixed at 0L.
          return new ObtainUserIdResponse(responseText, ResponseCode.OK, "", 0L);
        }
        else {
          // Every status other than 401 and 200 calls the same resolved method as the 401 branch,
          // but passes the reply text.
          Object[] errorArgs = Invoker.args(responseText);
          Method errorResponse = Invoker.resolve(-5157689744916547734L, methodKey);
          try {
            return (ObtainUserIdResponse) errorResponse.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    });
  }

  /**
   * Sends the request to the configured server and returns the parsed response with its raw text.
   *
   * @param request request to send
   */
  public static Pair sendRequest(long key, final AbstractRequest request) throws IOException, Checkpoint {
    // CheckMode.HUB with true, against the URL from Endpoints.serverUrl. The true flag reaches
    // fetchText as checkUrl and so governs shouldRetry.
    return doSendRequest(Endpoints.serverUrl(key ^ 0x2c0114093c4eL),
                         request, CheckMode.HUB, true, key ^ 0x49294cd5cd2fL
    );
  }

  /**
   * Sends the request to the given server and returns the parsed response with its raw text.
   *
   * @param serverURL base URL of the server to send the request to
   * @param request   request to send
   * @return pair of (response object, response text)
   */
  @NotNull
  public static Pair sendRequestTo(String serverURL, short keyHigh, short keyMiddle, int keyLow, final AbstractRequest request) throws IOException, Checkpoint {
    // CheckMode.SERVER with false, against a URL the caller supplies; the three key parts are
    // joined and XORed as in fetchText.
    return doSendRequest(serverURL, request, CheckMode.SERVER, false, (((long)(keyHigh&0xffff) << 48) | ((((long)(keyMiddle&0xffff)) << 48) >>> 16) | (((long)keyLow << 32) >>> 32)) ^ 0x7a9c9998c090L);
  }

  /**
   * Core logic for sending a request to either the Hub or an arbitrary server.
   *
   * @param serverURL     server URL
   * @param request       request to send
   * @param checkResponse mode used to check the response
   * @return pair of (response object, raw response text)
   */
  @NotNull
  private static Pair doSendRequest(String serverURL, final AbstractRequest request,
                                    CheckMode checkResponse, boolean useLoggerOnSuccess, long l)
    throws Checkpoint, IOException {
    // Each derived key is l XORed with its own constant, and three of them are split into parts
    // for calls that take them split.
    try {
      long queryKey = l ^ 0x6c47bb81e644L;
      int queryKeyHigh = (int)(queryKey >>> 48);
      int queryKeyMiddle = (int)((queryKey << 16) >>> 48);
      int queryKeyLow = (int)((queryKey << 32) >>> 32);
      long fetchKey = l ^ 0x1b27f44f1ef0L;
      int fetchKeyHigh = (int)(fetchKey >>> 48);
      int fetchKeyMiddle = (int)((fetchKey << 16) >>> 48);
      int fetchKeyLow = (int)((fetchKey << 32) >>> 32);
      long checkKey = l ^ 0x328b38cd82bfL;
      long codeKey = l ^ 0x78384837c2caL;
      long errorKey = l ^ 0x27c788a73ef5L;
      long parseKey = l ^ 0x1a2b047d246eL;
      int parseKeyHigh = (int)(parseKey >>> 48);
      int parseKeyMiddle = (int)((parseKey << 16) >>> 48);
      int parseKeyLow = (int)((parseKey << 32) >>> 32);

      Object[] prepareArgs = Invoker.args(14);
      Method prepare = Invoker.resolve(-4545827629904237613L, l);
      try {
        // The request is given the argument 14 before its fields are read into the query string,
        // so this call must come first.
        prepare.invoke(request, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final String queryString = buildQueryString(request, (short)queryKeyHigh, (short)queryKeyMiddle, queryKeyLow);

      Object[] toolArgs = Invoker.noArgs();
      Method toolMethod = Invoker.resolve(-4546348667476048573L, l);
      String tool;
      try {
        tool = (String) toolMethod.invoke(request, toolArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The URL is the server URL, a decoded separator, the string the request returned, and then
      // the query string.
      URL url = new URL(serverURL + decodeString(249819420 + 23350, 249819420 + 15570, (int) l) + tool + (queryString.isEmpty() ? "" : "") + queryString);
      // The host that URL parsing finds must occur somewhere in serverURL. If the appended text
      // changes where the parsed host comes from, the request stops here with a Checkpoint.
      if (!serverURL.contains(url.getHost())) {
        throw new Checkpoint();
      }

      Object[] tokenArgs = Invoker.noArgs();
      Method tokenMethod = Invoker.resolve(-4546244149857741435L, l);
      String authToken;
      try {
        authToken = (String) tokenMethod.invoke(request, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Map<String, String> headers;
      // When the request returns no token, no extra entry is sent.
      if (authToken != null) {
        headers = Collections.singletonMap(decodeString(249819420 + 23351, -249819420 - 18366, (int) l), authToken);
      }
      else {
        headers = Collections.emptyMap();
      }

      // useLoggerOnSuccess becomes fetchText's checkUrl flag, and fetchText throws for any status
      // other than 200.
      final String responseText = fetchText((short)fetchKeyHigh, (short)fetchKeyMiddle, url, fetchKeyLow, headers, useLoggerOnSuccess);
      if (responseText.isEmpty()) {
        // An empty 200 reply is treated as a failure before any checking.
        throw new IOException(decodeString(249819420 + 23348, -249819420 - 10879, (int) l));
      }

      Pair pair;
      try {
        // The pair returned here supplies, as its first element, the text later set on the parsed
        // response.
        pair = ResponseChecker.check(checkKey, responseText, checkResponse);
      } catch (Checkpoint checkFailure) {
        // a response that passes the TOKEN check is reported as InvalidTokenException
        boolean tokenRejected = false;
        // A reply that fails the requested mode but passes the TOKEN check is reported as an
        // InvalidTokenException. In TOKEN mode this second check is skipped.
        if (checkResponse != CheckMode.TOKEN) {
          try {
            ResponseChecker.check(checkKey, responseText, CheckMode.TOKEN);
            tokenRejected = true;
          } catch (Checkpoint ignored) {
            // ignore
          }
        }
        if (tokenRejected) {
          throw new InvalidTokenException();
        }
        final ResponseCode code = ResponseParser.parseCode(responseText, codeKey);
        // The parsed error replaces the generic failure only when the code is present and not OK
        // and the error text is non-empty; the original Checkpoint is kept as the cause.
        if (code != null && code != ResponseCode.OK) {
          String error = ResponseParser.parseError(responseText, errorKey);
          if (error != null && !error.isEmpty()) {
            throw new Checkpoint(error, checkFailure);
          }
        }
        // Every other failed check rethrows the original Checkpoint unchanged.
        throw checkFailure;
      }

      // The response is parsed from the raw text again; the checker's pair is used only for the
      // string given to rs below.
      AbstractResponse rs = (AbstractResponse) ResponseParser.parse(responseText, (short)parseKeyHigh, (short)parseKeyMiddle, parseKeyLow);

      Object[] textArgs = Invoker.args((String) pair.first);
      Method textMethod = Invoker.resolve(-4546188710662231287L, l);
      try {
        textMethod.invoke(rs, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // the response must carry the request's id
      Object[] responseIdArgs = Invoker.noArgs();
      Method responseIdMethod = Invoker.resolve(-4546140385075669547L, l);
      long rsRID;
      try {
        rsRID = (Long) responseIdMethod.invoke(rs, responseIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] requestIdArgs = Invoker.noArgs();
      Method requestIdMethod = Invoker.resolve(-4605156925008956147L, l);
      long requestRID;
      try {
        requestRID = (Long) requestIdMethod.invoke(request, requestIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A reply whose id differs from the request's id is rejected even if it passed every check
      // above.
      if (rsRID != requestRID) {
        throw new Checkpoint(decodeString(249819420 + 23349, -249819420 - 18687, (int) l));
      }
      // The second element is the full raw reply, not the checked text.
      return new Pair<>(rs, responseText);
    } catch (Throwable t) {
      // Because the rethrow does not wrap, Checkpoint, IOException and the unwrapped reflection
      // targets all reach the caller with their own types.
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a URL query string from the request's non-null fields.
   *
   * @param request request to send
   * @return query string in URL format
   */
  @NotNull
  public static String buildQueryString(AbstractRequest request, short keyHigh, short keyMiddle, int keyLow) throws Checkpoint {
    // The joined key is used only to decode the error message below.
    long k = (((long)(keyHigh&0xffff) << 48) | ((((long)(keyMiddle&0xffff)) << 48) >>> 16) | (((long)keyLow << 32) >>> 32));
    StringBuilder queryBuilder = new StringBuilder();
    try {
      // Fields follow the order RequestFields.of returns; each getter is invoked on the request.
      for (Object item : RequestFields.of(request.getClass())) {
        RequestField variable = (RequestField) item;
        Object value = variable.getter().invoke(request);
        // Null values are left out entirely, name and all, and an empty builder gives an empty
        // string.
        if (value != null) {
          if (queryBuilder.length() > 0) {
            queryBuilder.append("");
          }
          // Field names are appended as they are; only the value's toString is URL-encoded as
          // UTF-8.
          queryBuilder.append(variable.name()).append("")
                      .append(URLEncoder.encode(value.toString(), StandardCharsets.UTF_8));
        }
      }
    } catch (Exception e) {
      // Any exception from a getter or from encoding becomes a Checkpoint with the original as its
      // cause.
      throw new Checkpoint(decodeString(-1251587430 + -(char) -24440, 1251587430 + 23777, (int) k), e);
    }
    return queryBuilder.toString();
  }

  /**
   * Decodes and caches an entry of the string table.
   */
  private static String decodeString(int i, int j, int key) {
    // The low 16 bits of i ^ key ^ 0xffff8cdd select the slot. An index past the table or a null
    // entry gives an empty string without decoding.
    int idx = (i ^ key ^ 0xffff8cdd) & 0xffff;
    if (idx >= stringTable.length || stringTable[idx] == null) return "";
    // Each slot is decoded once. The j and key of that first call settle the cached text, and
    // later calls for the same slot return the cache whatever their j is.
    if (decodedCache[idx] == null) {
      char[] chars = stringTable[idx].toCharArray();
      int offset;
      // The low byte of the entry's first char picks an offset from a fixed 256-way table; any
      // byte from 255 up falls to the default.
      switch (chars[0] & 0xff) {
        case 0: offset = 60; break;
        case 1: offset = 38; break;
        case 2: offset = 171; break;
        case 3: offset = 198; break;
        case 4: offset = 89; break;
        case 5: offset = 135; break;
        case 6: offset = 240; break;
        case 7: offset = 157; break;
        case 8: offset = 2; break;
        case 9: offset = 1; break;
        case 10: offset = 250; break;
        case 11: offset = 126; break;
        case 12: offset = 53; break;
        case 13: offset = 35; break;
        case 14: offset = 5; break;
        case 15: offset = 8; break;
        case 16: offset = 244; break;
        case 17: offset = 37; break;
        case 18: offset = 165; break;
        case 19: offset = 120; break;
        case 20: offset = 70; break;
        case 21: offset = 166; break;
        case 22: offset = 182; break;
        case 23: offset = 151; break;
        case 24: offset = 220; break;
        case 25: offset = 211; break;
        case 26: offset = 124; break;
        case 27: offset = 51; break;
        case 28: offset = 57; break;
        case 29: offset = 50; break;
        case 30: offset = 233; break;
        case 31: offset = 58; break;
        case 32: offset = 23; break;
        case 33: offset = 26; break;
        case 34: offset = 236; break;
        case 35: offset = 62; break;
        case 36: offset = 48; break;
        case 37: offset = 59; break;
        case 38: offset = 130; break;
        case 39: offset = 169; break;
        case 40: offset = 119; break;
        case 41: offset = 215; break;
        case 42: offset = 128; break;
        case 43: offset = 150; break;
        case 44: offset = 193; break;
        case 45: offset = 69; break;
        case 46: offset = 156; break;
        case 47: offset = 90; break;
        case 48: offset = 154; break;
        case 49: offset = 230; break;
        case 50: offset = 47; break;
        case 51: offset = 238; break;
        case 52: offset = 217; break;
        case 53: offset = 118; break;
        case 54: offset = 247; break;
        case 55: offset = 42; break;
        case 56: offset = 141; break;
        case 57: offset = 231; break;
        case 58: offset = 72; break;
        case 59: offset = 79; break;
        case 60: offset = 147; break;
        case 61: offset = 44; break;
        case 62: offset = 192; break;
        case 63: offset = 30; break;
        case 64: offset = 121; break;
        case 65: offset = 21; break;
        case 66: offset = 235; break;
        case 67: offset = 163; break;
        case 68: offset = 3; break;
        case 69: offset = 139; break;
        case 70: offset = 174; break;
        case 71: offset = 246; break;
        case 72: offset = 181; break;
        case 73: offset = 34; break;
        case 74: offset = 98; break;
        case 75: offset = 197; break;
        case 76: offset = 87; break;
        case 77: offset = 195; break;
        case 78: offset = 153; break;
        case 79: offset = 46; break;
        case 80: offset = 43; break;
        case 81: offset = 22; break;
        case 82: offset = 16; break;
        case 83: offset = 170; break;
        case 84: offset = 122; break;
        case 85: offset = 11; break;
        case 86: offset = 64; break;
        case 87: offset = 173; break;
        case 88: offset = 243; break;
        case 89: offset = 255; break;
        case 90: offset = 97; break;
        case 91: offset = 81; break;
        case 92: offset = 75; break;
        case 93: offset = 85; break;
        case 94: offset = 56; break;
        case 95: offset = 232; break;
        case 96: offset = 201; break;
        case 97: offset = 187; break;
        case 98: offset = 91; break;
        case 99: offset = 204; break;
        case 100: offset = 71; break;
        case 101: offset = 15; break;
        case 102: offset = 61; break;
        case 103: offset = 31; break;
        case 104: offset = 188; break;
        case 105: offset = 161; break;
        case 106: offset = 78; break;
        case 107: offset = 248; break;
        case 108: offset = 108; break;
        case 109: offset = 175; break;
        case 110: offset = 73; break;
        case 111: offset = 17; break;
        case 112: offset = 54; break;
        case 113: offset = 114; break;
        case 114: offset = 24; break;
        case 115: offset = 221; break;
        case 116: offset = 107; break;
        case 117: offset = 143; break;
        case 118: offset = 77; break;
        case 119: offset = 95; break;
        case 120: offset = 20; break;
        case 121: offset = 76; break;
        case 122: offset = 194; break;
        case 123: offset = 65; break;
        case 124: offset = 241; break;
        case 125: offset = 0; break;
        case 126: offset = 137; break;
        case 127: offset = 167; break;
        case 128: offset = 202; break;
        case 129: offset = 183; break;
        case 130: offset = 82; break;
        case 131: offset = 18; break;
        case 132: offset = 176; break;
        case 133: offset = 136; break;
        case 134: offset = 133; break;
        case 135: offset = 159; break;
        case 136: offset = 140; break;
        case 137: offset = 214; break;
        case 138: offset = 104; break;
        case 139: offset = 226; break;
        case 140: offset = 203; break;
        case 141: offset = 29; break;
        case 142: offset = 4; break;
        case 143: offset = 131; break;
        case 144: offset = 113; break;
        case 145: offset = 219; break;
        case 146: offset = 184; break;
        case 147: offset = 14; break;
        case 148: offset = 189; break;
        case 149: offset = 168; break;
        case 150: offset = 239; break;
        case 151: offset = 39; break;
        case 152: offset = 210; break;
        case 153: offset = 68; break;
        case 154: offset = 110; break;
        case 155: offset = 25; break;
        case 156: offset = 160; break;
        case 157: offset = 33; break;
        case 158: offset = 152; break;
        case 159: offset = 36; break;
        case 160: offset = 196; break;
        case 161: offset = 88; break;
        case 162: offset = 132; break;
        case 163: offset = 99; break;
        case 164: offset = 100; break;
        case 165: offset = 252; break;
        case 166: offset = 92; break;
        case 167: offset = 206; break;
        case 168: offset = 179; break;
        case 169: offset = 213; break;
        case 170: offset = 138; break;
        case 171: offset = 102; break;
        case 172: offset = 127; break;
        case 173: offset = 111; break;
        case 174: offset = 117; break;
        case 175: offset = 66; break;
        case 176: offset = 74; break;
        case 177: offset = 145; break;
        case 178: offset = 115; break;
        case 179: offset = 218; break;
        case 180: offset = 216; break;
        case 181: offset = 7; break;
        case 182: offset = 13; break;
        case 183: offset = 158; break;
        case 184: offset = 180; break;
        case 185: offset = 129; break;
        case 186: offset = 249; break;
        case 187: offset = 185; break;
        case 188: offset = 84; break;
        case 189: offset = 94; break;
        case 190: offset = 86; break;
        case 191: offset = 93; break;
        case 192: offset = 27; break;
        case 193: offset = 144; break;
        case 194: offset = 177; break;
        case 195: offset = 172; break;
        case 196: offset = 123; break;
        case 197: offset = 234; break;
        case 198: offset = 12; break;
        case 199: offset = 109; break;
        case 200: offset = 45; break;
        case 201: offset = 40; break;
        case 202: offset = 254; break;
        case 203: offset = 164; break;
        case 204: offset = 229; break;
        case 205: offset = 227; break;
        case 206: offset = 10; break;
        case 207: offset = 103; break;
        case 208: offset = 155; break;
        case 209: offset = 112; break;
        case 210: offset = 207; break;
        case 211: offset = 55; break;
        case 212: offset = 162; break;
        case 213: offset = 83; break;
        case 214: offset = 116; break;
        case 215: offset = 32; break;
        case 216: offset = 142; break;
        case 217: offset = 49; break;
        case 218: offset = 6; break;
        case 219: offset = 149; break;
        case 220: offset = 96; break;
        case 221: offset = 251; break;
        case 222: offset = 134; break;
        case 223: offset = 19; break;
        case 224: offset = 191; break;
        case 225: offset = 208; break;
        case 226: offset = 9; break;
        case 227: offset = 41; break;
        case 228: offset = 105; break;
        case 229: offset = 63; break;
        case 230: offset = 200; break;
        case 231: offset = 80; break;
        case 232: offset = 28; break;
        case 233: offset = 148; break;
        case 234: offset = 237; break;
        case 235: offset = 101; break;
        case 236: offset = 209; break;
        case 237: offset = 253; break;
        case 238: offset = 222; break;
        case 239: offset = 225; break;
        case 240: offset = 178; break;
        case 241: offset = 186; break;
        case 242: offset = 190; break;
        case 243: offset = 106; break;
        case 244: offset = 242; break;
        case 245: offset = 228; break;
        case 246: offset = 212; break;
        case 247: offset = 224; break;
        case 248: offset = 223; break;
        case 249: offset = 205; break;
        case 250: offset = 199; break;
        case 251: offset = 146; break;
        case 252: offset = 52; break;
        case 253: offset = 67; break;
        case 254: offset = 125; break;
        default: offset = 245; break;
      }
      int mixed = j ^ key;
      // The two key bytes come from j ^ key, each reduced by the offset modulo 256. For example,
      // with j ^ key = 0x1234 and an offset of 64, evenKey = 0x34 - 64 + 256 = 244 and oddKey =
      // 0x12 - 64 + 256 = 210.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each run their own key. After each char is XORed, its key is
      // rotated right by 3 within 8 bits and XORed with the char just decoded, so every char
      // depends on the chars before it at the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        if ((pos % 2) == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning makes repeated lookups of one slot return the identical String instance.
      decodedCache[idx] = new String(chars).intern();
    }
    return decodedCache[idx];
  }

  /**
   * Erasure turns the cast to T into no check, so t is thrown as it is, checked or not. The method
   * never returns normally; its return type only lets callers write throw sneakyThrow(t) so the
   * compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

}
