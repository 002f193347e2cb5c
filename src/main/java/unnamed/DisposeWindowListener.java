/*
 * Disposes the AddPropertyDialog it was built with whenever the action it is registered on fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeWindowListener implements ActionListener {
	private AddPropertyDialog window;

	DisposeWindowListener(AddPropertyDialog window) {
		this.window = window;
	}

	public final void actionPerformed(ActionEvent e) {
		this.window.dispose();
	}
}
