package com.P.F.P.license;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static com.P.F.P.license.JsonHandler.of;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JsonWalkerTest {
  private static final byte[] DATA = ("{\"licenseId\":\"K1\",\"products\":[{\"code\":\"PC\",\"paidUpTo\":\"2099-12-31\"},"
                                      + "{\"code\":\"PD\",\"paidUpTo\":\"2001-01-01\",\"extra\":{\"a\":true}}]}").getBytes(StandardCharsets.UTF_8);

  @Test
  void readsAMemberOrTheMembersOfTheObjectHoldingAValue() throws Throwable {
    assertEquals("K1", JsonWalker.read(DATA, of("licenseId")));
    assertEquals("2001-01-01", JsonWalker.read(DATA, of("PD"), of("paidUpTo")));
    assertArrayEquals(new Object[]{"PC", "2099-12-31", null}, (Object[]) JsonWalker.read(DATA, of("PC"), of("code"), of("paidUpTo"), of("extra")));
    assertNull(JsonWalker.read(DATA, of("XX"), of("code")));
  }

  @Test
  void dataThatIsNotAnObjectIsRefused() {
    // The message's prefix is a hidden string: the token's name is all that is left.
    JsonParseException e = assertThrows(JsonParseException.class, () -> JsonWalker.read("[1]".getBytes(StandardCharsets.UTF_8), of("a")));
    assertEquals("START_ARRAY", e.getMessage());
  }
}
