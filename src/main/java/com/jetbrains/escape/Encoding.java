package com.jetbrains.escape;

import com.jetbrains.http.ByteEncoder;

/** This copy's name for ByteEncoder. */
public final class Encoding {
  private Encoding() {
  }

  public static byte[] encode(byte[] bytes) {
    return ByteEncoder.encode(bytes);
  }
}
