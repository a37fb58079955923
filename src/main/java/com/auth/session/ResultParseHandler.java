package com.auth.session;

import com.P.F.P.license.PayloadDecoder;

import java.lang.reflect.InvocationHandler;

/** PayloadDecoder's key splitter under the name CertificateValidator uses. */
final class ResultParseHandler {
  static final InvocationHandler HANDLER = PayloadDecoder.HANDLER;

  private ResultParseHandler() {
  }
}
