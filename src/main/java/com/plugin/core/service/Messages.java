package com.plugin.core.service;

import com.plugin.init.MessageFormat;

/** The trial's name for the plugin's message bundle (MessageFormat). */
public final class Messages {
    private Messages() {
    }

    public static String format(String key, Object[] args) {
        return MessageFormat.format(key, args);
    }
}
