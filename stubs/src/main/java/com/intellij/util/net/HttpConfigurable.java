// Stand-in for the IDE platform's HttpConfigurable: the proxy settings dialog; the stand-in host has no proxy settings,
// so it tells the user so and reports that nothing changed.
package com.intellij.util.net;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static boolean editConfigurable(JComponent parent) {
    JOptionPane.showMessageDialog(parent, "This host has no proxy settings.");
    return false;
  }
}
