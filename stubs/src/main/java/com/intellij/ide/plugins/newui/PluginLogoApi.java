// Stand-in for the IDE platform's PluginLogoApi: a plugin's logo is a plain square icon of the asked size.
package com.intellij.ide.plugins.newui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.diagnostic.Logger;

import javax.swing.Icon;

public final class PluginLogoApi {
  private PluginLogoApi() {
  }

  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Logger logger) {
    return AllIcons.square(width, height, descriptor.isEnabled() ? 0x3574F0 : 0x8C8C8C);
  }
}
