// Stand-in for the IDE platform's ApplicationInfoImpl: the build date comes from the system property licensing.build.date
// (yyyy-MM-dd, default today), the EAP flag from licensing.is.eap.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    String date = System.getProperty("licensing.build.date");
    LocalDate day = date == null ? LocalDate.now() : LocalDate.parse(date);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    return calendar;
  }

  @Override
  public boolean isEAP() {
    return Boolean.getBoolean("licensing.is.eap");
  }
}
