package com.jetbrains.http;

import com.jetbrains.F.F.FQ;

/** Two values handed on together (the pair FQ under the names these callers read). */
public class CertBundle<A, B> extends FQ<A, B> {
    public final A first;
    public final B second;

    public CertBundle(A first, B second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
