// Stand-in for the IDE platform's JBCheckBox: a JCheckBox; the icon beside its text is kept as a client property.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox(String text) {
    super(text);
  }

  public void setTextIcon(Icon icon) {
    putClientProperty("textIcon", icon);
  }
}
