package com.login.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/**
 * The consent dialog: OK records the answer the check box shows, cancel records a refusal.
 */
public class ConsentDialogFactory extends DialogWrapper {
  private final ConsentProvider provider;

  public ConsentDialogFactory(String appVersion, Consent consent, long key) {
    super(true);
    provider = new ConsentProvider((short) 0, (short) 0, consent, 0);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return provider;
  }

  @Override
  protected void doOKAction() {
    provider.applyConsents((short) 0, (short) 0, 0);
    super.doOKAction();
  }

  @Override
  public void doCancelAction() {
    provider.checkBox.setSelected(false);
    provider.applyConsents((short) 0, (short) 0, 0);
    super.doCancelAction();
  }
}
