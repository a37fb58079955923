// Stand-in for the IDE platform's LicensingFacade: the licensing result that a licensing plugin hands to the IDE.
package com.intellij.ui;

import java.util.Date;

public class LicensingFacade {
  public static volatile LicensingFacade INSTANCE;
  public Date expirationDate;

  public static LicensingFacade getInstance() {
    return INSTANCE;
  }
}
