// Stand-in for the host IDE's project selection: the given folder when it holds a project file, else one the user picks.
package net.sourceforge.marathon.mpf;

import java.io.File;

import javax.swing.JFileChooser;

import net.sourceforge.marathon.runtime.api.Constants;

public class MPFSelection {

    /** The project folder's path, or null when none is given or picked. */
    public String getProjectDirectory(String path) {
        if (path != null && new File(path, Constants.PROJECT_FILE).isFile()) {
            return new File(path).getAbsolutePath();
        }
        JFileChooser chooser = new JFileChooser(path);
        chooser.setDialogTitle("Select a Project Folder");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION
                && new File(chooser.getSelectedFile(), Constants.PROJECT_FILE).isFile()) {
            return chooser.getSelectedFile().getAbsolutePath();
        }
        return null;
    }
}
