package com.auth.session;

/** The reflection table under the name CertificateValidator uses. */
class Invoker extends StringDecryptor {
}
