/*
 * Disposes the cleanup dialog when its action fires; wired to Cancel, it closes the dialog and
 * leaves every file untouched.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogActionListener implements ActionListener {
	private CleanObjectMapFolderDialog dialog;

	CloseDialogActionListener(CleanObjectMapFolderDialog parent) {
		dialog = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
