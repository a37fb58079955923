package com.P.F.P.license;

/**
 * Which kind of licence a refusal shown to the user is about.
 */
public enum Listener {
  FLS
}
