// Stand-in for the IDE platform's DialogWrapper: shows a real JDialog holding the dialog's centre panel, with OK and
// Cancel buttons unless the dialog asks for none. Closing it disposes it; closing its window cancels it.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  /**
   * A bare JDialog stays non-modal until setModal(true), so show() returns at once, while the
   * IDE's DialogWrapper is modal by default.
   */
  private final JDialog dialog = new JDialog();
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private int exitCode = CANCEL_EXIT_CODE;
  private boolean disposed;

  /**
   * canBeParent is ignored here; in the IDE it decides whether the dialog may be the parent of
   * other windows.
   */
  protected DialogWrapper(boolean canBeParent) {
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    dialog.setContentPane(contentPanel);
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        doCancelAction();
      }
    });
  }

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) {
      contentPanel.add(center, BorderLayout.CENTER);
    }
    Action[] actions = createActions();
    if (actions.length > 0) {
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      for (Action action : actions) {
        buttons.add(new JButton(action));
      }
      contentPanel.add(buttons, BorderLayout.SOUTH);
    }
  }

  protected abstract JComponent createCenterPanel();

  protected Action[] createActions() {
    return new Action[]{new AbstractAction("OK") {
      @Override
      public void actionPerformed(ActionEvent e) {
        doOKAction();
      }
    }, new AbstractAction("Cancel") {
      @Override
      public void actionPerformed(ActionEvent e) {
        doCancelAction();
      }
    }};
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void show() {
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    if (!disposed) {
      disposed = true;
      dispose();
    }
  }

  protected void dispose() {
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

  public Container getContentPanel() {
    return contentPanel;
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  public Window getWindow() {
    return dialog;
  }
}
