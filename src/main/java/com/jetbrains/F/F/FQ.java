package com.jetbrains.F.F;

/** A pair. */
public class FQ<A, B> {
    public final A C;
    public final B F;

    public FQ(A first, B second) {
        this.C = first;
        this.F = second;
    }
}
