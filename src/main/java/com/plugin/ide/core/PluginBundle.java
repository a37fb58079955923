/*
 * Formats messages with the key itself as the pattern. For example, "{0} left" with 3 gives "3
 * left".
 */
package com.plugin.ide.core;

import com.plugin.init.MessageFormat;

/** The plugin's messages ({@link MessageFormat}). */
public class PluginBundle {
    protected PluginBundle() {
    }

    public static String message(String key, Object... args) {
        return MessageFormat.format(key, args);
    }
}
