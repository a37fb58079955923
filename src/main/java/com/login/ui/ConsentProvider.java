package com.login.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A consent's check box; applyConsents records the answer the box shows.
 */
public class ConsentProvider extends JPanel {
  private final Consent consent;
  final JCheckBox checkBox;

  public ConsentProvider(short keyHigh, short keyMid, Consent consent, int keyLow) {
    this.consent = consent;
    checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    checkBox.setOpaque(false);
    setOpaque(false);
    add(checkBox);
  }

  public void applyConsents(short keyHigh, short keyMid, int keyLow) {
    ConsentOptions.getInstance().setConsents(List.of(consent.derive(checkBox.isSelected())));
  }
}
