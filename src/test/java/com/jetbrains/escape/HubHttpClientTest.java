package com.jetbrains.escape;

import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.responses.ObtainUserIdResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.plugin.init.RestoreSystemProperties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import server.AccountServer;
import server.LicenceServer;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

@ExtendWith(RestoreSystemProperties.class)
class HubHttpClientTest {
  @Test
  void requestsOfThisCopyReachTheStandIns() throws Exception {
    AccountServer account = AccountServer.start(0, Map.of("ann", "secret"));
    LicenceServer licence = LicenceServer.start(0);
    try {
      System.setProperty(AccountServer.URL_PROPERTY, account.url());
      System.setProperty(LicenceServer.URL_PROPERTY, licence.url());

      ObtainUserIdResponse user = HubHttpClient.obtainUserId("ann", "secret", 1L);
      assertEquals(ResponseCode.ERROR, user.getResponseCode());
      assertNull(user.getUserId());

      AbstractRequest ping = new AbstractRequest() {
        @Override
        public String getMethod() {
          return "a";
        }
      };
      Checkpoint refusal = assertThrows(Checkpoint.class, () -> HubHttpClient.sendRequest(1L, ping));
      assertEquals("No licence is available on this server for /arevision14", refusal.getMessage());
      assertEquals(1, licence.refused.size());
    } finally {
      account.stop();
      licence.stop();
    }
  }
}
