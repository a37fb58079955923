package com.jetbrains.F.F;

/**
 * A pair of values.
 */
public class PQ<A, B> {
  public final A F;
  public final B P;

  public PQ(A first, B second) {
    F = first;
    P = second;
  }
}
