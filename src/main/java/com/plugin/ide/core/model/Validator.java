package com.plugin.ide.core.model;

/** Answers queries about a licence key (CertificateValidator). */
public interface Validator {
  Object verify(Object query);
}
