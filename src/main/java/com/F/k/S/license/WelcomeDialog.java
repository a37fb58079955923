package com.F.k.S.license;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Shown on an IDE's first start before the licence dialog: names the IDE version the licence is asked for. */
public class WelcomeDialog extends DialogWrapper {
    private final LicenseHost host;

    public WelcomeDialog(LicenseHost host) {
        super(true);
        this.host = host;
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return new JLabel(LicenseChecker.getLicenseLabel(host, 0x2225L));
    }
}
