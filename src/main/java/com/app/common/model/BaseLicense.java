package com.app.common.model;

import com.app.core.report.CrashReport;

import java.text.DateFormat;
import java.util.Date;

/** A licence from a key: the key is its stored text, the questions are answered by the key's verifier. */
public abstract class BaseLicense implements CrashReport {
  public abstract String getKey();

  public abstract String getProductId();

  public abstract Date getStartDate();

  public abstract boolean isValid();

  public abstract boolean checkValidity(boolean strict);

  public abstract Date getRemoteDate();

  public abstract String getSummary();

  public abstract boolean isEnterprise();

  public abstract boolean isTrial();

  public abstract boolean isPro();

  public abstract boolean isRevoked();

  public abstract boolean isOrganization();

  public abstract int getLevel();

  public abstract Date getExpiryDate();

  @Override
  public String getData() {
    return getKey();
  }

  protected String describe() {
    return getProductId() + " " + DateFormat.getDateInstance().format(getExpiryDate());
  }
}
