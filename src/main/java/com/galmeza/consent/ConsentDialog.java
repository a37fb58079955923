package com.galmeza.consent;

import com.intellij.ide.gdpr.Consent;
import com.login.ui.ConsentDialogFactory;

/**
 * The consent dialog under the name ConsentDialogs uses; see ConsentDialogFactory.
 */
public class ConsentDialog extends ConsentDialogFactory {
  public ConsentDialog(String version, Consent consent, long key) {
    super(version, consent, key);
  }
}
