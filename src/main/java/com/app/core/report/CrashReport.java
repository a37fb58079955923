package com.app.core.report;

/**
 * A licence document that a licence state holds and a document store keeps.
 */
public interface CrashReport {
  /** The document's stored text. */
  String getData();
}
