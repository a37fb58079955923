package com.plugin.init;

/** A step a licensing run has scheduled and may cancel. */
public interface StartupTask {
    void cancel();
}
