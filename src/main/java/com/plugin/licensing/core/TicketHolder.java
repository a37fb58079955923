package com.plugin.licensing.core;

import com.P.F.P.license.ErrorInfo;
import com.app.core.report.CrashReport;

/**
 * A licence state that keeps its document when it becomes the current one.
 */
public interface TicketHolder {
  void setTicket(CrashReport document) throws ErrorInfo;
}
