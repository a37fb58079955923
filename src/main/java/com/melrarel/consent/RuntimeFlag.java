package com.melrarel.consent;

/** The obfuscator's guard of the agreement updater: no flag, the code's real path. */
final class RuntimeFlag {
    private RuntimeFlag() {
    }

    static String value() {
        return null;
    }
}
