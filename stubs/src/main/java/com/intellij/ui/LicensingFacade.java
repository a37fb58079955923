// Stand-in for the IDE platform's LicensingFacade: the licensing result that a licensing plugin hands to the IDE.
package com.intellij.ui;

import java.util.Date;
import java.util.Map;

public class LicensingFacade {
  public static volatile LicensingFacade INSTANCE;
  public String licensedTo;
  public Date expirationDate;
  public Map<String, String> confirmationStamps = Map.of();

  public static LicensingFacade getInstance() {
    return INSTANCE;
  }

  public String getConfirmationStamp(String productCode) {
    return confirmationStamps.get(productCode);
  }
}
