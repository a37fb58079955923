package com.auth.profile;

/** The dialog that shows the product panel, under this build's names (com.F.k.S.license.LicenseAction). */
interface StatusSink {
    void updateState(short keyHigh, short keyMiddle, boolean licensed, int keyLow);

    void setStatusText(String text);
}
