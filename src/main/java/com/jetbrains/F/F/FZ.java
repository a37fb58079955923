/*
 * Holds one replaceable value: set overwrites it, and get or the static unwrap read it, whatever
 * the holder's type argument.
 */
package com.jetbrains.F.F;

/**
 * A mutable holder of one value.
 */
public class FZ<T> {
    private T value;

    public FZ(T value) {
        this.value = value;
    }

    public void set(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public static Object unwrap(FZ<?> holder) {
        return holder.get();
    }
}
