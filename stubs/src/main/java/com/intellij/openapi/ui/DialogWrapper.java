// Stand-in for the IDE platform's DialogWrapper: shows a real JDialog holding the dialog's centre panel.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private final JDialog dialog = new JDialog();
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(boolean canBeParent) {
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  }

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) {
      dialog.getContentPane().add(center, BorderLayout.CENTER);
    }
  }

  protected abstract JComponent createCenterPanel();

  public void show() {
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    dialog.dispose();
  }

  public int getExitCode() {
    return exitCode;
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public void setModal(boolean modal) {
    dialog.setModal(modal);
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public void pack() {
    dialog.pack();
  }

  public Dimension getPreferredSize() {
    return dialog.getPreferredSize();
  }

  public Window getWindow() {
    return dialog;
  }
}
