package com.plugin.init;

/** The plugin's messages: the plugin ships no bundle, so a key is its own text. */
public final class MessageFormat {
    private MessageFormat() {
    }

    public static String message(String key, Object... args) {
        return format(key, args);
    }

    public static String format(String key, Object... args) {
        return java.text.MessageFormat.format(key, args);
    }
}
