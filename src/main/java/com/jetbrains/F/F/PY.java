package com.jetbrains.F.F;

/**
 * The holder {@link FZ} under the name another build of the library gives it.
 */
public class PY<T> extends FZ<T> {
    public PY(T value) {
        super(value);
    }
}
