package com.P.F.P.license;

/** A licence document that the store could not write. */
final class SaveException extends ErrorInfo {
  SaveException(FileDocumentStore store, Throwable cause) {
    super(cause);
  }
}
