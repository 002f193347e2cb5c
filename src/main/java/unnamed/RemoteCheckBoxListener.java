/*
 * Recomputes the dialog's enabled state whenever the remote check box is toggled, enabling or
 * disabling the fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoteCheckBoxListener implements ActionListener {

	private RemoteServerDialog dialog;

	RemoteCheckBoxListener(RemoteServerDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		dialog.updateEnabledState();
	}

}
