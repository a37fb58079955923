package com.auth.session;

import com.P.F.P.license.DateFormatter;

import java.lang.reflect.InvocationHandler;

/** DateFormatter's display text under the name CertificateValidator uses. */
final class DateTextHandler {
  static final InvocationHandler HANDLER = DateFormatter.HANDLER;

  private DateTextHandler() {
  }
}
