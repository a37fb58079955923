package com.login.ui;

import com.galmeza.consent.LicenseUrls;

/** The account presenter under this build's name (com.galmeza.consent.LicenseUrls); its key comes in three parts. */
public interface AccountManager extends LicenseUrls {
    default void addListener(short keyHigh, Listener listener, short keyMiddle, int keyLow) {
        addListener(listener, (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32);
    }
}
