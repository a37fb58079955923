package com.auth.session;

/** The licence warning with a message, under the package CertificateValidator uses. */
public class MessageNotification extends com.P.F.P.license.MessageNotification {
  public MessageNotification(String message) {
    super(message);
  }
}
