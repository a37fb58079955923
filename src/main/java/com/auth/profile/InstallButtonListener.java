package com.auth.profile;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/** The button under the disabled paid plugins: enables the plugins whose boxes are ticked. */
final class InstallButtonListener implements ActionListener {
    private final PluginSelectionPanel panel;
    private final List<IdeaPluginDescriptor> descriptors;
    private final List<JBCheckBox> checkBoxes;

    InstallButtonListener(PluginSelectionPanel panel, List<IdeaPluginDescriptor> descriptors, List<JBCheckBox> checkBoxes) {
        this.panel = panel;
        this.descriptors = descriptors;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        for (int i = 0; i < descriptors.size(); i++) {
            if (checkBoxes.get(i).isSelected()) {
                descriptors.get(i).setEnabled(true);
                checkBoxes.get(i).setEnabled(false);
            }
        }
        panel.pluginList.repaint();
    }
}
