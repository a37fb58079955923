/*
 * Sends HTTP and HTTPS requests with one shared timeout and TLS setup, and returns either the
 * status with the response text or an object built from them. The static block fills a string
 * table, reads the timeout from a system property, and builds an SSLContext, optionally with a
 * client key store; a TLS setup failure is kept and rethrown when an HTTPS connection is opened.
 * Calls pass down through fetchHandled or fetchText, openResponse, openWithRetry and doOpen, and
 * each layer XORs its long key with its own constant before passing it on. executeRequest builds a
 * reflective query, checks the host, parses the reply and checks its revision, while decodeString
 * supplies header names, values and messages from the cached table.
 */
package com.jetbrains.http;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * HTTP client built on {@link URLConnection}.
 */
public class HubHttpClient {

    /**
     * Read and connect timeout applied by doOpen to every connection; assigned once in the static
     * block.
     */
    private final static int timeoutMillis;
    /**
     * Socket factory from sslContext; assigned only after context.init succeeds, so it stays null
     * whenever initError is set.
     */
    private static SSLSocketFactory socketFactory;
    private static SSLContext sslContext;
    /**
     * Holds the GeneralSecurityException or IOException from TLS setup; doOpen rethrows it only
     * for HTTPS connections, so plain HTTP requests still run.
     */
    private static Throwable initError;
    /**
     * Thirty-nine table slots filled by the static block; decodeString reads them by index and
     * never writes them.
     */
    private final static String[] encodedStrings;
    /**
     * Parallel to encodedStrings; each slot is filled on the first decodeString call for that
     * index and reused afterwards.
     */
    private final static String[] decodedCache;

    static {
        // Its low 32 bits, taken with an int cast, are the third decodeString argument for the
        // property lookups in this block.
        long stringKey = 63341606476013L;

        // Unpack the encoded string table: two packed blobs of length-prefixed chunks
        String[] strings = new String[39];
        // Next free slot in strings; each unpacked chunk takes one slot.
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk only; every later chunk's length is read from the char just
        // before it in packed.
        char chunkLength = '\u0014';
        int chunkKey = 29;
        boolean lastBlob = false;
        // Starts at -1 because the loop increments pos before each substring, so the first chunk
        // starts at 0 and later chunks skip their length char.
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                // The mask depends on the char's position within the chunk and repeats every seven
                // chars.
                switch (j % 7) {
                    case 0: mask = 64; break;
                    case 1: mask = 112; break;
                    case 2: mask = 105; break;
                    case 3: mask = 30; break;
                    case 4: mask = 67; break;
                    case 5: mask = 81; break;
                    default: mask = 78; break;
                }
                // Each char is XORed with chunkKey ^ mask; for j = 0 in the first blob that is 29
                // ^ 64 = 93.
                chars[j] = (char) (chars[j] ^ (chunkKey ^ mask));
            }
            // Interned so equal entries share one instance.
            strings[count++] = new String(chars).intern();
            // Moves pos past the chunk; if data remains, the char there is the next chunk's length
            // and the next pass skips it with pos++.
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // Stops after the second blob; otherwise the loop switches over to it.
            if (lastBlob) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            // The second blob has its own first chunk length and key, and pos goes back to -1 so
            // its first chunk also starts at index 0.
            chunkLength = '\u0016';
            chunkKey = 99;
            lastBlob = true;
            pos = -1;
        }
        encodedStrings = strings;
        // Same size as the string table, so one index addresses both arrays.
        decodedCache = new String[39];

        int timeout;
        // The default string is returned when the property is unset; the catch covers a value that
        // does not parse, and both cases give 30000 ms.
        try {
            timeout = Integer.parseInt(System.getProperty(decodeString(-571203060 - -11854, 571203060 - 11367, (int) stringKey),
                    String.valueOf(30000)));
        }
        catch (Throwable e) {
            timeout = 30000;
        }
        timeoutMillis = timeout;

        try {
            SSLContext context = SSLContext.getInstance(decodeString(-571203060 - -11853, 571203060 + 3132, (int) stringKey));
            final KeyManager[] keyManagers;
            // One pair of properties supplies the key store path and password; if its path
            // property is unset, a second pair is read instead, and the password defaults to an
            // empty string in both cases.
            String keyStorePath = System.getProperty(decodeString(-571203060 - -11852, 571203060 + 4007, (int) stringKey));
            String keyStorePassword;
            if (keyStorePath != null) {
                keyStorePassword = System.getProperty(decodeString(-571203060 - -11859, -571203060 - -13553, (int) stringKey), "");
            }
            else {
                keyStorePath = System.getProperty(decodeString(-571203060 - -11858, 571203060 - 16585, (int) stringKey));
                keyStorePassword = System.getProperty(decodeString(-571203060 - -11857, 571203060 + 4919, (int) stringKey), "");
            }
            // With no path from either pair, keyManagers stays null and context.init falls back to
            // the installed providers' default key managers.
            if (keyStorePath != null) {
                KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
                // try-with-resources closes the file even when load throws.
                try (InputStream keyStoreStream = new BufferedInputStream(new FileInputStream(keyStorePath))) {
                    store.load(keyStoreStream, keyStorePassword.toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks both the store and the keys within it.
                kmf.init(store, keyStorePassword.toCharArray());
                keyManagers = kmf.getKeyManagers();
            }
            else {
                keyManagers = null;
            }
            // Null trust managers and a null SecureRandom make the context use the platform
            // defaults for both.
            context.init(keyManagers, null, null);
            socketFactory = context.getSocketFactory();
            sslContext = context;
        }
        catch (GeneralSecurityException | IOException e) {
            // Keeps the failure instead of throwing from class initialization; socketFactory and
            // sslContext stay null.
            initError = e;
        }
    }

    @NotNull
    private static String readFully(BufferedReader in) throws IOException {
        // Reads 1024 chars at a time until read returns -1; an empty stream gives an empty string.
        StringBuilder accumulator = new StringBuilder();
        char buffer[] = new char[1024];
        // The resource is an alias of the parameter, so the caller's reader is closed when reading
        // ends or fails.
        try (BufferedReader ignored = in) {
            int read = in.read(buffer);
            while (read >= 0) {
                accumulator.append(buffer, 0, read);
                read = in.read(buffer);
            }
        }
        return accumulator.toString();
    }

    private static String fetchText(URL url, long entropy, Map<String, String> requestProperties, boolean eligibleForFallback) throws IOException {
        // openResponse returns a CertBundle holding a reader in first and the status in second.
        final CertBundle conn = openResponse(url, requestProperties, entropy ^ 0x6dec8b2aa7d2L, eligibleForFallback);
        final String text = readFully((BufferedReader) conn.first);
        // For a non-200 status, doOpen's reader holds only the reason phrase, so the exception
        // message is a fixed prefix followed by that phrase.
        if ((Integer) conn.second != HttpURLConnection.HTTP_OK) {
            throw new IOException(decodeString(-1366797960 - 15155, 1366797960 - 8525, (int) entropy) + text);
        }
        return text;
    }

    /** getText's handler (the escape copy's too): the text of a 200 answer, else an IOException with the status and the reason. */
    public static final ResponseHandler TEXT_HANDLER = (code, text) -> {
        if (code == HttpURLConnection.HTTP_OK) {
            return text;
        }
        else {
            final StringBuilder message = new StringBuilder();
            // Its low 32 bits select and unmask the message prefix and separator.
            long forwardingKey = 26336674755372L;
            // The message starts with a fixed prefix and the status code, and the separator and
            // text are appended only when text is non-empty; a 404 with an empty reason gives just
            // prefix plus 404.
            message.append(decodeString(-64748580 - -(char) -2103, -64748580 - -(char) -10490, (int) forwardingKey)).append(code);
            if (text != null && !text.isEmpty()) {
                message.append(decodeString(-64748580 - -(char) -2114, 64748580 - (char) -17927, (int) forwardingKey)).append(text);
            }
            // Returned rather than thrown because a handler's result is an Object; getText
            // rethrows it.
            return new IOException(message.toString());
        }
    };

    public static String getText(long entropy, URL url) throws IOException {
        final Object result = fetch(
            url,
            entropy ^ 0x61fc07aefc5aL,
            Collections.<String, String>emptyMap(),
            TEXT_HANDLER
        );
        // The handler returns an IOException object for a non-200 status, so this turns the mixed
        // result into either a String or a thrown exception.
        if (result instanceof IOException) {
            throw (IOException)result;
        }
        return (String)result;
    }

    /**
     * Generic fetch method that delegates data processing to the supplied {@link ResponseHandler}.
     */
    public static Object fetch(URL url, long entropy, Map requestProperties, ResponseHandler responseHandler) throws IOException {
        // Passes eligibleForFallback as true, so single-address hosts may also be retried by
        // openResponse.
        return fetchHandled(url, requestProperties, true, entropy ^ 0x32564f84b0f9L, responseHandler);
    }

    private static Object fetchHandled(URL url, Map<String, String> requestProperties, boolean eligibleForFallback,
                                       long entropy, ResponseHandler handler) throws IOException {
        // Status and reader come from the same attempt, including any fallback or no-proxy retry.
        final CertBundle conn = openResponse(url, requestProperties, entropy ^ 0x16aeead90ffeL, eligibleForFallback);
        final StringBuilder content = new StringBuilder();
        // Lines are joined with "\n", so line terminators are normalized and a trailing newline is
        // dropped; "a\r\nb\n" becomes "a\nb".
        try (BufferedReader in = (BufferedReader) conn.first) {
            String line = in.readLine();
            while (line != null) {
                if (content.length() > 0) content.append("\n");
                content.append(line);
                line = in.readLine();
            }
        }
        // The handler sees the status and either the body or, for a non-200 status, the reason
        // phrase.
        return handler.handle((Integer) conn.second, content.toString());
    }

    /**
     * Opens the connection; if the first attempt fails and {@link #shouldFallback} allows it, tries once
     * more with {@code forceDirect} set. Returns the status code and a reader over the response body.
     */
    @NotNull
    private static CertBundle openResponse(URL url, Map<String, String> requestProperties, long entropy,
                                           boolean eligibleForFallback) throws IOException {
        // The key is split into three fields: the top 16 bits become prefix, the next 16 become
        // count, and the low 32 become salt; 0x0001000200000003 gives 1, 2 and 3.
        final long k = entropy ^ 0x45d5335f76e9L;
        final char prefix = (char) (k >>> 48);
        final short count = (short) (k << 16 >>> 48);
        final int salt = (int) (k << 32 >>> 32);
        try {
            // The first attempt uses the base socket factory for HTTPS.
            return openWithRetry(url, prefix, count, salt, false, requestProperties, eligibleForFallback);
        }
        catch (IOException first) {
            // Only a retry approved by shouldFallback gets the wrapping factory; an exception from
            // that retry propagates in place of the first one.
            if (shouldFallback(url, eligibleForFallback, first)) {
                return openWithRetry(url, prefix, count, salt, true, requestProperties, eligibleForFallback);
            }
            throw first;
        }
    }

    @NotNull
    private static CertBundle openWithRetry(URL url, char prefix, short count, int salt, boolean forceDirect,
                                            Map<String, String> requestProperties, boolean eligibleForFallback) throws IOException {
        // Rebuilds the long from the three parts: the count shift pair moves its 16 bits to bits
        // 32 to 47 and drops sign extension, and the salt pair keeps only its low 32 bits, so the
        // value openResponse split is restored before the XOR.
        long k = ((long) prefix << 48 | (long) count << 48 >>> 16 | (long) salt << 32 >>> 32) ^ 0x72f02d53a615L;
        Proxy proxy = null;
        try {
            try {
                // A resolution failure leaves proxy null, so the attempt goes without a proxy.
                proxy = ProxyResolver.resolve(url);
            }
            catch (IOException ignored) { }
            return doOpen(url, forceDirect, proxy, requestProperties, eligibleForFallback, k);
        }
        catch (IOException proxied) {
            // When a proxy was used and the attempt failed, the same request is tried once
            // directly; without a proxy the failure is rethrown unchanged.
            if (proxy != null) {
                return doOpen(url, forceDirect, null, requestProperties, eligibleForFallback, k);
            }
            throw proxied;
        }
    }

    /**
     * Decides whether a failed first attempt against {@code url} is retried once. True when the host
     * resolves to more than one address; otherwise, only with {@code eligibleForFallback}, when it
     * resolves to a single loopback or wildcard address or {@code cause} is an {@link IOException}.
     * A failed lookup answers {@code eligibleForFallback}; an empty host or any other failure answers false.
     */
    private static boolean shouldFallback(URL url, boolean eligibleForFallback, Throwable cause) {
        try {
            final String host = url.getHost();
            if (host == null || host.isEmpty()) return false;
            final InetAddress[] addrs = InetAddress.getAllByName(host);
            // More than one address approves a retry even when eligibleForFallback is false.
            if (addrs.length > 1) return true;
            if (!eligibleForFallback) return false;
            // An empty address array gives false.
            if (addrs.length != 1) return false;
            final InetAddress address = addrs[0];
            // openResponse passes the IOException it caught, so from there a single address with
            // eligibleForFallback set yields true.
            return address.isLoopbackAddress() || address.isAnyLocalAddress() || cause instanceof IOException;
        }
        catch (UnknownHostException ignored) {
            return eligibleForFallback;
        }
        catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Performs a single request attempt through {@code proxy}, or without a proxy when it is null.
     * {@code noBasicAuth} selects the wrapping {@link PinnedSocketFactory} for HTTPS connections.
     */
    @NotNull
    private static CertBundle doOpen(URL url, boolean noBasicAuth, @Nullable Proxy proxy,
                                     Map<String, String> requestProperties, boolean eligibleForFallback,
                                     long entropy) throws IOException {
        // A null proxy uses the default connection path, which may still apply system proxy
        // settings.
        final URLConnection conn = proxy == null ? url.openConnection() : url.openConnection(proxy);
        if (conn instanceof HttpsURLConnection) {
            // The stored TLS setup failure surfaces here, on the first HTTPS request, as an
            // IOException or wrapped in one.
            if (initError != null) {
                throw initError instanceof IOException ? (IOException)initError : new IOException(initError);
            }
            ((HttpsURLConnection)conn).setSSLSocketFactory(noBasicAuth ? new PinnedSocketFactory(socketFactory, eligibleForFallback) : socketFactory);
        }
        // The same limit applies to connecting and to each read.
        conn.setReadTimeout(timeoutMillis);
        conn.setConnectTimeout(timeoutMillis);
        // A fixed header name and value from the table are set on every request.
        conn.setRequestProperty(decodeString(1001243730 + (char) -25320, -1001243730 + -(char) -18216, (int) entropy),
                decodeString(1001243730 + (char) -25321, -1001243730 - 17235, (int) entropy));

        // The session id, when present, and the URL's user info are each sent as a header
        final String sessionId = SessionIds.current();
        if (sessionId != null) {
            conn.setRequestProperty(decodeString(1001243730 + (char) -25322, 1001243730 + 19846, (int) entropy), sessionId);
        }
        final String userInfo = url.getUserInfo();
        if (userInfo != null && userInfo.length() > 0) {
            // The user info's UTF-8 bytes go through ByteEncoder.encode, and the result, read back
            // as UTF-8, follows a fixed prefix in the header value.
            final String authString = new String(ByteEncoder.encode(userInfo.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            conn.setRequestProperty(decodeString(1001243730 + (char) -25315, 1001243730 + (char) -22172, (int) entropy),
                    decodeString(1001243730 + (char) -25316, 1001243730 + 23257, (int) entropy) + authString);
        }

        // Keys starting with a fixed marker become request headers with the marker removed; for a
        // marker m, the key m + name sets header name.
        for (Map.Entry<String, String> entrySet : requestProperties.isEmpty()
                ? Collections.<Map.Entry<String, String>>emptySet()
                : requestProperties.entrySet()) {

            final String key = entrySet.getKey();

            if (key.startsWith(decodeString(1001243730 + (char) -25317, 1001243730 + 20588, (int) entropy))) {
                conn.setRequestProperty(key.substring(decodeString(1001243730 + (char) -25318, 1001243730 + 27860, (int) entropy).length()),
                        entrySet.getValue());
            }
        }

        final StringBuilder query = new StringBuilder();
        // Every other entry goes into the form body with its key as given and its value
        // URL-encoded as UTF-8; HashMap order makes the field order unspecified.
        for (Map.Entry<String, String> entrySet : requestProperties.entrySet()) {
            if (entrySet.getKey().startsWith(decodeString(1001243730 + (char) -25317, 1001243730 + 20588, (int) entropy))) {
                continue;
            }
            if (query.length() > 0) query.append("");
            query.append(entrySet.getKey())
                    .append("")
                    .append(URLEncoder.encode(entrySet.getValue(), StandardCharsets.UTF_8));
        }

        // A body is written only when at least one form field exists; calling getOutputStream with
        // doOutput set sends an HttpURLConnection request as POST.
        if (query.length() > 0) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
        }

        // For a non-200 status the body is never read; the returned reader holds the reason
        // phrase, or an empty string when there is none.
        if (conn instanceof HttpURLConnection) {
            int status = ((HttpURLConnection)conn).getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                String message = ((HttpURLConnection)conn).getResponseMessage();
                return new CertBundle<>(new BufferedReader(new StringReader(message != null ? message : "")), status);
            }
        }

        // Reached for a 200 status, or for any connection that is not HTTP.
        InputStream is = conn.getInputStream();
        // equalsIgnoreCase returns false for a null content encoding, so an unmarked body is read
        // as is.
        if (decodeString(1001243730 + (char) -25327, 1001243730 + 24357, (int) entropy).equalsIgnoreCase(conn.getContentEncoding())) {
            is = new GZIPInputStream(is);
        }
        // The reader uses the platform default charset, and the status is reported as 200 even for
        // a non-HTTP connection.
        return new CertBundle<>(new BufferedReader(new InputStreamReader(is)), 200);
    }

    public static HubAuthTokenResponse requestAuthToken(String host, String scope, long entropy, String authToken) throws IOException {
        // The derived key is the one postAuthToken receives.
        final long k = entropy ^ 0x423c7c245467L;

        // Three entries with table keys are built: one fixed value, the scope and the given token;
        // postAuthToken adds more to the same map.
        Map<String, String> requestProperties = new HashMap<>();
        requestProperties.put(decodeString(1929088260 - 11660, 1929088260 - 23887, (int) entropy),
                decodeString(1929088260 - 11657, -1929088260 - -4248, (int) entropy));
        requestProperties.put(decodeString(1929088260 - 11658, 1929088260 - 27390, (int) entropy), scope);
        requestProperties.put(decodeString(1929088260 - 11655, 1929088260 - 14447, (int) entropy), authToken);
        return postAuthToken(host, k, requestProperties);
    }

    public static HubAuthTokenResponse requestAuthTokenFull(long entropy, String server, String login, String password, String service, String scope)
            throws IOException {
        // The derived key is the one postAuthToken receives.
        final long k = entropy ^ 0x53940696d65fL;

        // Five entries with table keys are built: one fixed value, the login, password, service
        // and scope.
        Map<String, String> requestProperties = new HashMap<>();
        requestProperties.put(decodeString(139065270 - 6770, 139065270 - 26535, (int) entropy),
                decodeString(139065270 - 6767, -139065270 - -13552, (int) entropy));
        requestProperties.put(decodeString(139065270 - 6768, -139065270 - -4606, (int) entropy), login);
        requestProperties.put(decodeString(139065270 - 6749, 139065270 - 13891, (int) entropy), password);
        requestProperties.put(decodeString(139065270 - 6750, -139065270 - -13282, (int) entropy), service);
        requestProperties.put(decodeString(139065270 - 6747, -139065270 - 19, (int) entropy), scope);
        return postAuthToken(server, k, requestProperties);
    }

    private static HubAuthTokenResponse postAuthToken(String host, long entropy, Map<String, String> requestProperties) throws IOException {
        // The derived key is passed to fetchHandled, while the entropy argument itself unmasks the
        // keys and values added here.
        final long k = entropy ^ 0x2d4c1a4b57fL;

        // Two fixed entries are added to the caller's map, which is mutated; put replaces any
        // existing entry with the same key.
        requestProperties.put(decodeString(249557280 - (char) -6629, 249557280 - (char) -9921, (int) entropy),
                decodeString(249557280 - (char) -6626, 249557280 - (char) -14700, (int) entropy));
        requestProperties.put(decodeString(249557280 - (char) -6627, 249557280 - (char) -22481, (int) entropy),
                decodeString(249557280 - (char) -6624, -249557280 - -(char) -16346, (int) entropy));
        // eligibleForFallback is false, so openResponse retries only when the host resolves to
        // several addresses.
        return (HubAuthTokenResponse)fetchHandled(
            new URL(host),
            requestProperties,
            false,
            k,
            (code, text) -> {
                // A 200 becomes an OK response around the body; any other status becomes an error
                // built from the status and reason phrase.
                if (code == HttpURLConnection.HTTP_OK) {
                    return new HubAuthTokenResponse(text, ResponseCode.OK, "", code);
                }
                else {
                    return HubAuthTokenResponse.error(code, text);
                }
            }
        );
    }

    public static ObtainUserIdResponse obtainUserId(long entropy, String username, String password) throws IOException, ApiException {
        // k chooses the base address through Endpoints.base, and forwardingKey is passed to fetch,
        // which XORs it again.
        final long k = entropy ^ 0x427b249ee8bL;
        final long forwardingKey = entropy ^ 0x9a2aede63c0L;

        Map<String, String> requestProperties = new HashMap<>();
        // The username and password are sent as form fields under fixed table keys.
        requestProperties.put(decodeString(773968350 - 25751, -773968350 - -23904, (int) entropy), username);
        requestProperties.put(decodeString(773968350 - 25750, 773968350 - (char) -20369, (int) entropy), password);
        return (ObtainUserIdResponse)fetch(
            new URL(Endpoints.base(k)),
            forwardingKey,
            requestProperties,
            (code, text) -> {
                // Its low 32 bits unmask the fixed message used for a 401.
                long messageKey = 12789454909857L;
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 gets a fixed message from the table instead of the server's reason
                    // phrase.
                    return ObtainUserIdResponse.error(decodeString(-957728490 - -(char) -16365, 957728490 - (char) -31608, (int) messageKey));
                }
                else if (code != HttpURLConnection.HTTP_OK) {
                    // Any other non-200 status passes the reason phrase from doOpen into the
                    // error.
                    return ObtainUserIdResponse.error(text);
                }
                else {
                    return new ObtainUserIdResponse(text, ResponseCode.OK, "", 0L);
                }
            }
        );
    }

    /** Executes a request at the endpoint given by {@link Endpoints#route(long)}. */
    public static CertBundle execute(AbstractRequest request, long entropy) throws IOException, ApiException {
        // One key picks the endpoint through Endpoints.route and another keys the request; PRIMARY
        // with eligibleForFallback true lets openResponse retry single-address hosts too.
        return executeRequest(entropy ^ 0x5eb0f5236ca1L, Endpoints.route(entropy ^ 0x149a4fecfbafL), request, EndpointType.PRIMARY, true);
    }

    /**
     * Executes a request at an explicitly supplied endpoint.
     */
    @NotNull
    public static CertBundle executeAt(String endpoint, AbstractRequest request, long entropy) throws IOException, ApiException {
        // FALLBACK type, and eligibleForFallback false, so only hosts resolving to several
        // addresses are retried.
        return executeRequest(entropy ^ 0x6ca16b30472cL, endpoint, request, EndpointType.FALLBACK, false);
    }

    @NotNull
    private static CertBundle executeRequest(long entropy, String base, AbstractRequest request, EndpointType type, boolean eligibleForFallback)
            throws ApiException, IOException {
        // Each derived key serves one later call: k0 the query, k1 fetchText, k2 ResponseReader,
        // k3 to k5 the three ResponseParser calls.
        final long k0 = entropy ^ 0x10013098cd11L;
        final long k1 = entropy ^ 0x63469d07ca26L;
        final long k2 = entropy ^ 0x1d07d053eafbL;
        final long k3 = entropy ^ 0x9c8bf3cc2c1L;
        final long k4 = entropy ^ 0x430520bd1a77L;
        final long k5 = entropy ^ 0x50925e470900L;

        // Overwrites any revision the caller set; the value is compared with the response revision
        // at the end.
        request.setRevision(15);

        final String params = buildQueryString(request, k0);

        final String path;
        if (base.endsWith("")) {
            path = decodeString(865062000 + 4106, 865062000 + 5258, (int) entropy);
        }
        else {
            path = decodeString(865062000 + 4105, 865062000 + 8111, (int) entropy);
        }

        // The URL is base, path, the request's method name and the query string, in that order.
        String url = base + path + request.getMethod() + (params.isEmpty() ? "" : "") + params;
        URL urlParsed = new URL(url);
        // The assembled string is parsed again, and if its host does not occur in base, for
        // example because the method name changed the authority part, ApiException is thrown
        // before any connection opens.
        if (!base.contains(urlParsed.getHost())) {
            throw new ApiException();
        }

        final Map<String, String> prefixedMap;
        Map<String, String> properties = request.getProperties();
        // Null request properties are treated as an empty map.
        properties = properties != null ? properties : Collections.<String, String>emptyMap();
        {
            // Each property is copied under its key with a fixed table prefix in front, and the
            // original value is kept.
            prefixedMap = new HashMap<>();
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                final String key = entry.getKey();
                prefixedMap.put(decodeString(865062000 + 4084, 865062000 - 16450, (int) entropy) + key, entry.getValue());
            }
        }

        // fetchText throws for any non-200 status, so the text here is a 200 body.
        final String text = fetchText(urlParsed, k1, prefixedMap, eligibleForFallback);
        // An empty 200 body is treated as a failure.
        if (text.isEmpty()) {
            throw new IOException(decodeString(865062000 + 4104, -865062000 - 9342, (int) entropy));
        }
        final CertBundle decoded;
        try {
            // decoded.second later supplies the response's raw type.
            decoded = ResponseReader.read(k2, text, type);
        }
        catch (ApiException e) {
            // When the text does not read as the given type, it is read again as ALTERNATE;
            // success there throws RetryLimitException in place of the original error.
            boolean doAlternate = false;
            if (type != EndpointType.ALTERNATE) {
                try {
                    ResponseReader.read(k2, text, EndpointType.ALTERNATE);
                    doAlternate = true;
                }
                catch (ApiException ignored) { }
            }
            if (doAlternate) {
                throw new RetryLimitException();
            }

            // Otherwise the code is parsed from the text, with k3 split into char, short and int
            // as in openResponse.
            final ResponseCode code = ResponseParser.parseCode((char) (k3 >>> 48), (short) (k3 << 16 >>> 48), text, (int) (k3 << 32 >>> 32));
            // A non-OK code with a non-empty message gives an ApiException with that message,
            // wrapping the read error; every other case rethrows the original exception.
            if (code != null && code != ResponseCode.OK) {
                String message = ResponseParser.parseMessage((char) (k4 >>> 48), (short) (k4 << 16 >>> 48), text, (int) (k4 << 32 >>> 32));
                if (message != null && !message.isEmpty()) {
                    throw new ApiException(message, e);
                }
            }
            throw e;
        }
        // The full response object is parsed from the same text with the k5 parts.
        AbstractResponse response = (AbstractResponse) ResponseParser.parse((char) (k5 >>> 48), (short) (k5 << 16 >>> 48), text, (int) (k5 << 32 >>> 32));

        response.setTypeRaw((String) decoded.second);
        long responseRevision = response.getRevision();
        long requestRevision = request.getRevision();
        // The reply must carry the same revision as the request, which is normally the 15 set
        // above; a mismatch fails with a fixed message.
        if (responseRevision != requestRevision) {
            throw new ApiException(decodeString(865062000 + 4111, 865062000 - 16832, (int) entropy));
        }
        // Returns the parsed response together with the raw text.
        return new CertBundle<>(response, text);
    }

    @NotNull
    public static String buildQueryString(AbstractRequest request, long form) throws ApiException {
        try {
            final StringBuilder params = new StringBuilder();
            // Each item is a RequestParam whose getter is called on the request by reflection.
            for (Object item : Reflector.fields(request.getClass())) {
                final RequestParam field = (RequestParam) item;
                final Method method = field.getMethod();
                final Object value = method.invoke(request);
                // Null values are left out; other values go through toString and are URL-encoded
                // as UTF-8, while names are used as given.
                if (value != null) {
                    if (params.length() > 0) params.append("");
                    params.append(field.getName())
                          .append("")
                          .append(URLEncoder.encode(value.toString(), StandardCharsets.UTF_8));
                }
            }
            return params.toString();
        }
        catch (Exception e) {
            throw new ApiException(decodeString(51903720 - (char) -5255, -51903720 - -32085, (int) form), e);
        }
    }

    private static String decodeString(int salt, int base, int salt2) {
        // The index is salt ^ salt2 ^ 0x4896, keeping the low 16 bits; if salt ^ salt2 is 0x4897,
        // the index is 1.
        final int idx = (salt ^ salt2 ^ 0x4896) & 0xffff;
        // An index past the table or an unset slot gives an empty string, not an exception.
        if (idx >= encodedStrings.length || encodedStrings[idx] == null) return "";
        // Each index is decoded once and then served from decodedCache.
        if (decodedCache[idx] == null) {
            final char[] chars = encodedStrings[idx].toCharArray();
            int offset;
            // The low byte of the first encoded char selects an offset from a fixed 256-entry
            // table.
            switch (chars[0] & 0xff) {
                case 0: offset = 113; break;
                case 1: offset = 133; break;
                case 2: offset = 104; break;
                case 3: offset = 18; break;
                case 4: offset = 74; break;
                case 5: offset = 226; break;
                case 6: offset = 69; break;
                case 7: offset = 229; break;
                case 8: offset = 157; break;
                case 9: offset = 235; break;
                case 10: offset = 55; break;
                case 11: offset = 79; break;
                case 12: offset = 230; break;
                case 13: offset = 12; break;
                case 14: offset = 53; break;
                case 15: offset = 146; break;
                case 16: offset = 180; break;
                case 17: offset = 134; break;
                case 18: offset = 174; break;
                case 19: offset = 57; break;
                case 20: offset = 137; break;
                case 21: offset = 204; break;
                case 22: offset = 207; break;
                case 23: offset = 173; break;
                case 24: offset = 83; break;
                case 25: offset = 216; break;
                case 26: offset = 46; break;
                case 27: offset = 52; break;
                case 28: offset = 60; break;
                case 29: offset = 214; break;
                case 30: offset = 4; break;
                case 31: offset = 219; break;
                case 32: offset = 210; break;
                case 33: offset = 132; break;
                case 34: offset = 90; break;
                case 35: offset = 20; break;
                case 36: offset = 36; break;
                case 37: offset = 72; break;
                case 38: offset = 65; break;
                case 39: offset = 145; break;
                case 40: offset = 11; break;
                case 41: offset = 39; break;
                case 42: offset = 59; break;
                case 43: offset = 251; break;
                case 44: offset = 82; break;
                case 45: offset = 232; break;
                case 46: offset = 23; break;
                case 47: offset = 148; break;
                case 48: offset = 218; break;
                case 49: offset = 6; break;
                case 50: offset = 200; break;
                case 51: offset = 205; break;
                case 52: offset = 240; break;
                case 53: offset = 130; break;
                case 54: offset = 131; break;
                case 55: offset = 194; break;
                case 56: offset = 27; break;
                case 57: offset = 196; break;
                case 58: offset = 97; break;
                case 59: offset = 151; break;
                case 60: offset = 95; break;
                case 61: offset = 118; break;
                case 62: offset = 10; break;
                case 63: offset = 102; break;
                case 64: offset = 116; break;
                case 65: offset = 237; break;
                case 66: offset = 56; break;
                case 67: offset = 49; break;
                case 68: offset = 170; break;
                case 69: offset = 193; break;
                case 70: offset = 239; break;
                case 71: offset = 45; break;
                case 72: offset = 126; break;
                case 73: offset = 43; break;
                case 74: offset = 166; break;
                case 75: offset = 21; break;
                case 76: offset = 103; break;
                case 77: offset = 80; break;
                case 78: offset = 87; break;
                case 79: offset = 208; break;
                case 80: offset = 195; break;
                case 81: offset = 35; break;
                case 82: offset = 201; break;
                case 83: offset = 88; break;
                case 84: offset = 234; break;
                case 85: offset = 115; break;
                case 86: offset = 154; break;
                case 87: offset = 231; break;
                case 88: offset = 78; break;
                case 89: offset = 140; break;
                case 90: offset = 66; break;
                case 91: offset = 152; break;
                case 92: offset = 215; break;
                case 93: offset = 26; break;
                case 94: offset = 211; break;
                case 95: offset = 141; break;
                case 96: offset = 61; break;
                case 97: offset = 188; break;
                case 98: offset = 7; break;
                case 99: offset = 147; break;
                case 100: offset = 223; break;
                case 101: offset = 161; break;
                case 102: offset = 252; break;
                case 103: offset = 64; break;
                case 104: offset = 149; break;
                case 105: offset = 247; break;
                case 106: offset = 121; break;
                case 107: offset = 217; break;
                case 108: offset = 228; break;
                case 109: offset = 0; break;
                case 110: offset = 19; break;
                case 111: offset = 156; break;
                case 112: offset = 41; break;
                case 113: offset = 108; break;
                case 114: offset = 99; break;
                case 115: offset = 86; break;
                case 116: offset = 225; break;
                case 117: offset = 192; break;
                case 118: offset = 177; break;
                case 119: offset = 3; break;
                case 120: offset = 160; break;
                case 121: offset = 128; break;
                case 122: offset = 114; break;
                case 123: offset = 248; break;
                case 124: offset = 184; break;
                case 125: offset = 254; break;
                case 126: offset = 8; break;
                case 127: offset = 206; break;
                case 128: offset = 220; break;
                case 129: offset = 63; break;
                case 130: offset = 165; break;
                case 131: offset = 117; break;
                case 132: offset = 29; break;
                case 133: offset = 183; break;
                case 134: offset = 93; break;
                case 135: offset = 185; break;
                case 136: offset = 13; break;
                case 137: offset = 189; break;
                case 138: offset = 16; break;
                case 139: offset = 125; break;
                case 140: offset = 84; break;
                case 141: offset = 77; break;
                case 142: offset = 127; break;
                case 143: offset = 191; break;
                case 144: offset = 244; break;
                case 145: offset = 92; break;
                case 146: offset = 2; break;
                case 147: offset = 85; break;
                case 148: offset = 245; break;
                case 149: offset = 98; break;
                case 150: offset = 89; break;
                case 151: offset = 187; break;
                case 152: offset = 110; break;
                case 153: offset = 5; break;
                case 154: offset = 54; break;
                case 155: offset = 255; break;
                case 156: offset = 236; break;
                case 157: offset = 249; break;
                case 158: offset = 227; break;
                case 159: offset = 34; break;
                case 160: offset = 48; break;
                case 161: offset = 233; break;
                case 162: offset = 150; break;
                case 163: offset = 1; break;
                case 164: offset = 109; break;
                case 165: offset = 198; break;
                case 166: offset = 178; break;
                case 167: offset = 243; break;
                case 168: offset = 112; break;
                case 169: offset = 94; break;
                case 170: offset = 135; break;
                case 171: offset = 81; break;
                case 172: offset = 222; break;
                case 173: offset = 9; break;
                case 174: offset = 175; break;
                case 175: offset = 96; break;
                case 176: offset = 67; break;
                case 177: offset = 30; break;
                case 178: offset = 213; break;
                case 179: offset = 17; break;
                case 180: offset = 181; break;
                case 181: offset = 40; break;
                case 182: offset = 155; break;
                case 183: offset = 250; break;
                case 184: offset = 51; break;
                case 185: offset = 224; break;
                case 186: offset = 212; break;
                case 187: offset = 197; break;
                case 188: offset = 68; break;
                case 189: offset = 124; break;
                case 190: offset = 186; break;
                case 191: offset = 38; break;
                case 192: offset = 25; break;
                case 193: offset = 47; break;
                case 194: offset = 203; break;
                case 195: offset = 100; break;
                case 196: offset = 123; break;
                case 197: offset = 169; break;
                case 198: offset = 32; break;
                case 199: offset = 136; break;
                case 200: offset = 163; break;
                case 201: offset = 122; break;
                case 202: offset = 22; break;
                case 203: offset = 253; break;
                case 204: offset = 106; break;
                case 205: offset = 241; break;
                case 206: offset = 190; break;
                case 207: offset = 76; break;
                case 208: offset = 238; break;
                case 209: offset = 28; break;
                case 210: offset = 167; break;
                case 211: offset = 143; break;
                case 212: offset = 14; break;
                case 213: offset = 221; break;
                case 214: offset = 172; break;
                case 215: offset = 105; break;
                case 216: offset = 70; break;
                case 217: offset = 164; break;
                case 218: offset = 91; break;
                case 219: offset = 50; break;
                case 220: offset = 179; break;
                case 221: offset = 168; break;
                case 222: offset = 153; break;
                case 223: offset = 73; break;
                case 224: offset = 138; break;
                case 225: offset = 209; break;
                case 226: offset = 119; break;
                case 227: offset = 176; break;
                case 228: offset = 15; break;
                case 229: offset = 111; break;
                case 230: offset = 107; break;
                case 231: offset = 246; break;
                case 232: offset = 120; break;
                case 233: offset = 144; break;
                case 234: offset = 162; break;
                case 235: offset = 202; break;
                case 236: offset = 158; break;
                case 237: offset = 159; break;
                case 238: offset = 42; break;
                case 239: offset = 182; break;
                case 240: offset = 199; break;
                case 241: offset = 171; break;
                case 242: offset = 142; break;
                case 243: offset = 62; break;
                case 244: offset = 37; break;
                case 245: offset = 31; break;
                case 246: offset = 33; break;
                case 247: offset = 24; break;
                case 248: offset = 242; break;
                case 249: offset = 101; break;
                case 250: offset = 71; break;
                case 251: offset = 75; break;
                case 252: offset = 139; break;
                case 253: offset = 44; break;
                case 254: offset = 58; break;
                default: offset = 129; break;
            }
            // base ^ salt2 supplies two starting keys: its low byte for even positions and its
            // second byte for odd ones.
            int mask = base ^ salt2;
            // Each key is its byte minus offset, wrapped into 0 to 255; a byte of 10 with offset
            // 20 gives -10, then 246.
            int keyLo = (mask & 0xff) - offset;
            if (keyLo < 0) {
                keyLo += 256;
            }
            int keyMix = ((mask & 0xffff) >>> 8) - offset;
            if (keyMix < 0) {
                keyMix += 256;
            }
            // Even and odd positions each have their own running key, so the two halves are
            // unmasked independently.
            for (int i = 0; i < chars.length; i++) {
                int idx2 = i % 2;
                if (idx2 == 0) {
                    chars[i] = (char)(chars[i] ^ keyLo);
                    // After a char is unmasked, its key is rotated right by three bits within a
                    // byte and XORed with the unmasked char, so every later char depends on those
                    // before it; key 0x01 rotates to 0x20.
                    keyLo = ((keyLo >>> 3 | keyLo << 5) ^ chars[i]) & 0xff;
                }
                else {
                    chars[i] = (char)(chars[i] ^ keyMix);
                    keyMix = ((keyMix >>> 3 | keyMix << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and cached, so repeat calls return the same instance.
            decodedCache[idx] = new String(chars).intern();
        }
        return decodedCache[idx];
    }
}
