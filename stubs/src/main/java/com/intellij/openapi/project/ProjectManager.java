// Stand-in for the IDE platform's ProjectManager: holds the default project.
package com.intellij.openapi.project;

public final class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final Project defaultProject = () -> false;

  public static ProjectManager getInstance() {
    return INSTANCE;
  }

  public Project getDefaultProject() {
    return defaultProject;
  }
}
