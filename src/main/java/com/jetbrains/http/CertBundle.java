package com.jetbrains.http;

/** Two values handed on together. */
public class CertBundle<A, B> {
    public final A first;
    public final B second;

    public CertBundle(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
