// Stand-in for the IDE platform's Consent: one data-sharing consent the user gave or refused.
package com.intellij.ide.gdpr;

public class Consent {
  private final String id;
  private final boolean accepted;

  public Consent(String id, boolean accepted) {
    this.id = id;
    this.accepted = accepted;
  }

  public String getId() {
    return id;
  }

  public boolean isAccepted() {
    return accepted;
  }

  /** The consent's name as the user sees it (the id here). */
  public String getName() {
    return id;
  }

  /** The same consent with the user's answer. */
  public Consent derive(boolean accepted) {
    return new Consent(id, accepted);
  }
}
