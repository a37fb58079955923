package com.auth.session;

/** The obfuscator's guard of the licensing run: no flags, the code's real path. */
final class ControlFlags {
    private ControlFlags() {
    }

    static int[] get() {
        return null;
    }
}
