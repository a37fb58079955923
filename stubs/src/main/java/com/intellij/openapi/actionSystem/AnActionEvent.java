// Stand-in for the IDE platform's AnActionEvent: the event the host hands to an action it performs.
package com.intellij.openapi.actionSystem;

public final class AnActionEvent {
}
