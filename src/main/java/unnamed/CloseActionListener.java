/*
 * Disposes the recognition property dialog whenever its action fires, closing it without any other
 * step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
    private RecognitionPropertyDialog owner;

	CloseActionListener(RecognitionPropertyDialog dialog) {
		owner = dialog;

	}

	public final void actionPerformed(ActionEvent e) {
		owner.dispose();
	}
}
