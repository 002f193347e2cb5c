/*
 * Recomputes the dialog's enabled state on every insert, removal or attribute change in the port
 * field's document, so OK tracks each keystroke.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class PortFieldListener implements DocumentListener {

	private RemoteServerDialog dialog;

	PortFieldListener(RemoteServerDialog dialog) {
		this.dialog = dialog;
	}

	public final void removeUpdate(DocumentEvent e) {
		dialog.updateEnabledState();
	}

	public final void insertUpdate(DocumentEvent e) {
		dialog.updateEnabledState();
	}

	public final void changedUpdate(DocumentEvent e) {
		dialog.updateEnabledState();
	}

}
