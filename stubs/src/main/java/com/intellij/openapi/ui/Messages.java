// Stand-in for the IDE platform's Messages: modal message dialogs, shown with Swing's JOptionPane.
package com.intellij.openapi.ui;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import java.awt.Component;
import java.util.Arrays;

public final class Messages {
  private Messages() {
  }

  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon);
  }

  /** Returns the index of the chosen option, or -1 when the dialog is closed without a choice. */
  public static int showDialog(Component parent, String message, String title, String[] options, int defaultIndex, Icon icon) {
    // Each button is its own object, so buttons with equal texts still tell which one was chosen.
    Object[] buttons = new Object[options.length];
    for (int i = 0; i < options.length; i++) {
      String text = options[i];
      buttons[i] = new Object() {
        @Override
        public String toString() {
          return text;
        }
      };
    }
    JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon, buttons,
                                       buttons[defaultIndex]);
    JDialog dialog = pane.createDialog(parent, title);
    dialog.setVisible(true);
    dialog.dispose();
    return Arrays.asList(buttons).indexOf(pane.getValue());
  }
}
