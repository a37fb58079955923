package com.P.F.P.license;

import java.io.IOException;

/** Licence data that is not the JSON the walker expects. */
final class JsonParseException extends IOException {
  JsonParseException(String message) {
    super(message);
  }
}
