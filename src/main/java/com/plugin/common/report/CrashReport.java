package com.plugin.common.report;

import java.util.Date;

/** A licence as the licensing dialogs describe it: its date, which notice goes with the date, and its text. */
public interface CrashReport extends com.app.core.report.CrashReport {
    Date getDate();

    boolean isPrimary();

    boolean isSecondary();

    boolean isFlagged();

    String getText();
}
