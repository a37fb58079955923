/*
 * Enables the paid plugins whose boxes are ticked. Descriptors and check boxes are paired by
 * index, and the list is repainted to show the change.
 */
package com.F.k.S.license;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JList;

/** The button under the disabled paid plugins: enables the plugins whose boxes are ticked. */
public class SelectAllAction implements ActionListener {
    private final JList<?> list;
    private final List<IdeaPluginDescriptor> descriptors;
    private final List<JBCheckBox> checkBoxes;

    SelectAllAction(PluginListPanel panel, List<IdeaPluginDescriptor> descriptors, List<JBCheckBox> checkBoxes) {
        this(panel.pluginList, descriptors, checkBoxes);
    }

    protected SelectAllAction(JList<?> list, List<IdeaPluginDescriptor> descriptors, List<JBCheckBox> checkBoxes) {
        this.list = list;
        this.descriptors = descriptors;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The loop runs over the descriptors. The check-box list must be at least as long as the
        // descriptor list, or get(i) throws.
        for (int i = 0; i < descriptors.size(); i++) {
            if (checkBoxes.get(i).isSelected()) {
                descriptors.get(i).setEnabled(true);
                // The box is disabled once its plugin is enabled, so the plugin cannot be unticked
                // from here.
                checkBoxes.get(i).setEnabled(false);
            }
        }
        // The repaint runs even when no box was ticked.
        list.repaint();
    }
}
