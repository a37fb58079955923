/*
 * Checks JsonWalker.read, which looks up values in UTF-8 JSON bytes through JsonHandler selectors,
 * and checks that it refuses data whose top level is not an object.
 */
package com.P.F.P.license;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static com.P.F.P.license.JsonHandler.of;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JsonWalkerTest {
  /**
   * Holds a top-level member a and an array b of two objects; the second object's e member is
   * itself an object with its own a.
   */
  private static final byte[] DATA = ("{\"a\":\"K1\",\"b\":[{\"c\":\"x\",\"d\":\"2099-12-31\"},"
                                      + "{\"c\":\"y\",\"d\":\"2001-01-01\",\"e\":{\"a\":true}}]}").getBytes(StandardCharsets.UTF_8);

  @Test
  void readsAMemberOrTheMembersOfTheObjectHoldingAValue() throws Throwable {
    assertEquals("K1", JsonWalker.read(DATA, of("a")));
    // With two selectors, the first picks the object that contains the value y (here the second
    // array entry), and the second reads that object's d member.
    assertEquals("2001-01-01", JsonWalker.read(DATA, of("y"), of("d")));
    // Three member selectors after x give an array of their values in order, with null for e
    // because that object lacks it.
    assertArrayEquals(new Object[]{"x", "2099-12-31", null}, (Object[]) JsonWalker.read(DATA, of("x"), of("c"), of("d"), of("e")));
    // No object holds z, so the result is null rather than an array or an exception.
    assertNull(JsonWalker.read(DATA, of("z"), of("c")));
  }

  @Test
  void dataThatIsNotAnObjectIsRefused() {
    // The message's prefix is a hidden string: the token's name is all that is left.
    JsonParseException e = assertThrows(JsonParseException.class, () -> JsonWalker.read("[1]".getBytes(StandardCharsets.UTF_8), of("a")));
    assertEquals("START_ARRAY", e.getMessage());
  }
}
