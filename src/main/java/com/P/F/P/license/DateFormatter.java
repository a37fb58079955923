package com.P.F.P.license;

import com.intellij.ide.nls.NlsMessages;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the licence data (read by {@link #format()}) and their display text ({@link #HANDLER}). */
public final class DateFormatter {
  public static final InvocationHandler HANDLER =
    (proxy, method, args) -> NlsMessages.formatDateLong((Date) args[0]);

  private DateFormatter() {
  }

  public static DateFormat format() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
  }
}
