/*
 * Opens the dialog for cleaning the object map folder, or shows an error instead when the system
 * property marathon.objectmap.use.remote reads as true.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

final class CleanObjectMapFolderAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	CleanObjectMapFolderAction(String name, Icon icon) {
		super(name, icon);
	}

	public final void actionPerformed(ActionEvent event) {
		// Boolean.getBoolean is true only when the property text equals "true", ignoring case; an
		// unset property counts as false.
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(null, "You can\'t use clean up operations while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			CleanObjectMapFolderDialog dialog = new CleanObjectMapFolderDialog();
			dialog.setVisible(true);
		}
	}
}
