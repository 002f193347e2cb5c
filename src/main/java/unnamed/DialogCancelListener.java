/*
 * Disposes the remote server dialog when Cancel is pressed, dropping any edits without saving
 * them.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener implements ActionListener {

	private RemoteServerDialog dialog;

	DialogCancelListener(RemoteServerDialog dialog) {
	    this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
	    dialog.dispose();
	}

}
