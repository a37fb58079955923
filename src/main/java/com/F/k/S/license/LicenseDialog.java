package com.F.k.S.license;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

/** The licence dialog: the products with their licence state, a product's licence panel, and the licence summary. */
public class LicenseDialog extends DialogWrapper implements LicenseAction {
    private final PluginListPanel panel;
    private final JLabel message = new JLabel();

    public LicenseDialog(LicenseHost host, long key) {
        super(true);
        panel = new PluginListPanel(0x22bab8ba5f59L, host, this);
        message.setBorder(JBUI.Borders.empty(6, 10));
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        JPanel content = new JPanel(new BorderLayout());
        content.add(panel, BorderLayout.CENTER);
        content.add(message, BorderLayout.SOUTH);
        return content;
    }

    @Override
    public void execute(long key) {
        show();
    }

    /** The summary is drawn in the warning colour while the primary product has no licence. */
    @Override
    public void update(long key, boolean licensed) {
        message.setForeground(licensed ? UIUtil.getListForeground(false, false) : PluginListPanel.highlightColor);
    }

    @Override
    public void setMessage(String text) {
        message.setText(text);
    }
}
