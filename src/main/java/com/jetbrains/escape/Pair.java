package com.jetbrains.escape;

import com.jetbrains.http.CertBundle;

/** This copy's name for the client's pair (CertBundle). */
public class Pair<A, B> extends CertBundle<A, B> {
  public Pair(A first, B second) {
    super(first, second);
  }
}
