/*
 * Disposes the script dialog whenever its action fires, closing it without any other step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseEditorActionListener implements ActionListener {
    private ScriptDialog owner;

	CloseEditorActionListener(ScriptDialog dialog) {
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.dispose();
	}
}
