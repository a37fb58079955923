package com.auth.profile;

import com.F.k.S.license.SelectAllAction;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ui.components.JBCheckBox;

import java.util.List;

/** The button under the disabled paid plugins, under this build's name (SelectAllAction). */
final class InstallButtonListener extends SelectAllAction {
    InstallButtonListener(PluginSelectionPanel panel, List<IdeaPluginDescriptor> descriptors, List<JBCheckBox> checkBoxes) {
        super(panel.pluginList, descriptors, checkBoxes);
    }
}
