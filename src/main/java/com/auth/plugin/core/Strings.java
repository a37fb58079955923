package com.auth.plugin.core;

/** The plugin's messages under this build's name (com.plugin.licensing.core.Strings). */
public class Strings extends com.plugin.licensing.core.Strings {
    public static String get(String key, Object... args) {
        return message(key, args);
    }
}
