package com.jetbrains.http;

import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.responses.HubAuthTokenResponse;
import com.jetbrains.ls.responses.ObtainUserIdResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;
import server.LicenceServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

@ExtendWith(RestoreSystemProperties.class)
class HubHttpClientTest {
    /**
     * Shared by all tests: started in startServers before any test and stopped in stopServers
     * after the last, so no test may stop them itself.
     */
    static AccountServer account;
    static LicenceServer licence;

    /** A licence-server request as the request classes make them. */
    static class PingRequest extends AbstractRequest {
        @Override
        public String getMethod() {
            return "a";
        }
    }

    @BeforeAll
    static void startServers() throws IOException {
        account = AccountServer.start(0, Map.of("ann", "secret"));
        licence = LicenceServer.start(0);
        // Set only after start, so the properties carry the URLs the servers actually got;
        // RestoreSystemProperties restores the earlier values after the class.
        System.setProperty(AccountServer.URL_PROPERTY, account.url());
        System.setProperty(LicenceServer.URL_PROPERTY, licence.url());
    }

    @AfterAll
    static void stopServers() {
        account.stop();
        licence.stop();
    }

    @Test
    void userIdRequestEndsOnTheHiddenFieldNames() throws Exception {
        // the field names are hidden strings: both credentials go under one empty name, only the password is sent
        ObtainUserIdResponse response = HubHttpClient.obtainUserId(1L, "ann", "secret");
        // The failure comes back inside the response, an ERROR with an empty message and no id,
        // rather than as an exception.
        assertEquals(ResponseCode.ERROR, response.getResponseCode());
        assertEquals("", response.getMessage());
        assertNull(response.getUserId());
    }

    @Test
    void authTokenRequestCarriesTheAnswerOfTheAccountServer() throws Exception {
        HubAuthTokenResponse response = HubHttpClient.requestAuthToken(account.url() + "token", "ann", 1L, "secret");
        assertEquals(401, response.getStatus());
        assertEquals("Unauthorized", response.getMessage());
        assertNull(response.getToken());
    }

    @Test
    void licenceServerRequestIsRefused() {
        // Counted relative to the size before, so the check holds whatever order the shared
        // servers' tests run in.
        int before = licence.refused.size();
        ApiException refusal = assertThrows(ApiException.class, () -> HubHttpClient.execute(new PingRequest(), 1L));
        assertEquals("No licence is available on this server for /arevision15", refusal.getMessage());
        assertEquals(before + 1, licence.refused.size());
    }

    @Test
    void errorsOfTheTransport() throws Exception {
        // a status other than 200: the status and the reason phrase
        IOException status = assertThrows(IOException.class, () -> HubHttpClient.getText(1L, new URL(account.url())));
        assertEquals("401Unauthorized", status.getMessage());

        // a server that is not there
        int port;
        // Binding and at once closing a socket yields a port that was just free, so nothing is
        // expected to listen there when the request is made.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // executeAt takes the base URL as an argument instead of the licence property, so the
        // refused connection surfaces as ConnectException.
        assertThrows(ConnectException.class, () -> HubHttpClient.executeAt("http://127.0.0.1:" + port + "/", new PingRequest(), 1L));
    }

    @Test
    void failedFirstAttemptIsTriedAgain() throws Exception {
        // the server drops the connections of the first attempt (the JDK itself sends a GET twice) and answers the next
        try (ServerSocket server = new ServerSocket(0)) {
            Thread thread = new Thread(() -> {
                // Exactly three connections are accepted: the first two are closed without a
                // reply, and only the third reads the request and answers.
                for (int n = 0; n < 3; n++) {
                    try (Socket connection = server.accept()) {
                        if (n == 2) {
                            connection.getInputStream().read(new byte[4096]);
                            OutputStream out = connection.getOutputStream();
                            // Content-Length 5 matches the five bytes of "again", and Connection:
                            // close ends the exchange after them.
                            out.write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\nConnection: close\r\n\r\nagain".getBytes(StandardCharsets.ISO_8859_1));
                        }
                    } catch (IOException ignored) {
                    }
                }
            });
            thread.start();
            assertEquals("again", HubHttpClient.getText(1L, new URL("http://127.0.0.1:" + server.getLocalPort() + "/")));
            // join waits until the thread has accepted all three connections; if the client made
            // fewer attempts, the thread would stay blocked in accept and so would this call.
            thread.join();
        }
    }
}
