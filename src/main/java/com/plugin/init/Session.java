package com.plugin.init;

/** The product a licensing run works for. */
public interface Session {
    TaskScheduler getPlugins();
}
