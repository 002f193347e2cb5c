/*
 * Runnable that returns its result through the caller's one-element array. An existing .mpf file
 * path triggers a help message. MPFSelection then resolves the project directory into slot 0.
 */
package unnamed;

import java.io.File;

import net.sourceforge.marathon.mpf.MPFSelection;

final class ProjectDirectoryResolver implements Runnable {
  private String projectPath;
  private String[] resolvedDirectory;

  ProjectDirectoryResolver(final String projectPath, final String[] resolvedDirectory) {
    this.projectPath = projectPath;
    this.resolvedDirectory = resolvedDirectory;
  }

  public final void run() {
    MPFSelection projectSelection = new MPFSelection();
    if (projectPath != null && projectPath.endsWith(".mpf") && new File(projectPath).isFile()) {
      // Execution continues past this call, so slot 0 is still written below.
      Globals.arguments.help("A marathon project file is given.\nUse project directory instead");
    }
    resolvedDirectory[0] = projectSelection.getProjectDirectory(projectPath);
  }
}
