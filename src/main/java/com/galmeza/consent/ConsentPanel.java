package com.galmeza.consent;

import com.intellij.ide.gdpr.Consent;
import com.login.ui.ConsentProvider;

/**
 * The consent check box under the names one log-in panel uses; see ConsentProvider.
 */
public class ConsentPanel extends ConsentProvider {
  public ConsentPanel(Consent consent, long key) {
    super((short) 0, (short) 0, consent, 0);
  }

  public void applyConsent(long key) {
    applyConsents((short) 0, (short) 0, 0);
  }
}
