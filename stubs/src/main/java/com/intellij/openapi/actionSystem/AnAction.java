// Stand-in for the IDE platform's AnAction: a named action the host performs when the user picks it.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  private final String text;

  protected AnAction(String text) {
    this.text = text;
  }

  public String getTemplateText() {
    return text;
  }

  public abstract void actionPerformed(AnActionEvent e);
}
