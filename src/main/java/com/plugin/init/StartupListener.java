package com.plugin.init;

/** What a licensing run waits for while its licence sources are checked; DONE (DEFAULT) marks a finished run. */
@FunctionalInterface
public interface StartupListener {
    StartupListener DONE = () -> { };
    StartupListener DEFAULT = DONE;

    void await();

    default void onStart() {
        await();
    }
}
