package com.P.F.P.license;

/** Thrown when a visitor stops the JSON walk. */
final class SkipSignal extends RuntimeException {
  SkipSignal() {
    super(null, null, false, false);
  }
}
