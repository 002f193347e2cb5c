/*
 * Recomputes the dialog's enabled state on every insert, removal or attribute change in the IP
 * field's document, so OK tracks each keystroke.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class IpFieldListener implements DocumentListener {

	private RemoteServerDialog dialog;

	IpFieldListener(RemoteServerDialog dialog) {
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
