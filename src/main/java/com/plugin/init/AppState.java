package com.plugin.init;

/** The plugin's licensing state in the application: the licensing run that started last. */
public abstract class AppState {
    private static volatile AppState current;
    private static volatile int[] initFlags;

    public static AppState current() {
        return current;
    }

    public static AppState getInstance() {
        return current;
    }

    public static boolean isAvailable() {
        return current != null;
    }

    protected static void setCurrent(AppState state) {
        current = state;
    }

    public static void setInitFlags(int[] flags) {
        initFlags = flags;
    }

    public abstract LicenseInfo getFacade();
}
