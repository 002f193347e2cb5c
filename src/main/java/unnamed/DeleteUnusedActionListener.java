/*
 * Deletes the cleanup dialog's unused object map files once the user confirms, and then closes the
 * dialog. Declining the prompt leaves both the files and the dialog open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.JOptionPane;

import net.sourceforge.marathon.runtime.api.Constants;

final class DeleteUnusedActionListener implements ActionListener {
    private CleanObjectMapFolderDialog dialog;

	DeleteUnusedActionListener(CleanObjectMapFolderDialog parent) {
		dialog = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		// With no unused files there is nothing to confirm, and the dialog closes straight away.
		if (dialog.unusedFiles.size() > 0) {
			int selected = JOptionPane.showConfirmDialog(dialog,
					"Do you want to remove all the unused omap files?", "Deleting files", JOptionPane.OK_CANCEL_OPTION);
			if (selected == JOptionPane.OK_OPTION) {
				Iterator<String> iterator = dialog.unusedFiles.iterator();
				while (iterator.hasNext()) {
					String currentFile = iterator.next();
					// Each name is resolved inside the object map directory, the same folder whose
					// listing produced it.
					new File(Constants.omapDirectory(), currentFile).delete();
				}
			} else {
				return; // Don't close if the user didn't remove the files.
			}
		}
		dialog.dispose();
	}
}
