package com.jetbrains.certificate.escape;

import com.jetbrains.F.F.PQ;

/** The pair under the names CertificateChainValidator reads. */
public class ValuePair<A, B> extends PQ<A, B> {
  public final A first;
  public final B second;

  public ValuePair(A first, B second) {
    super(first, second);
    this.first = first;
    this.second = second;
  }
}
