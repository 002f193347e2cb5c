/*
 * Keeps the move-up and move-down buttons enabled only while the selected list entry can move that
 * way, rechecking on every selection change.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ButtonStateListener implements ListSelectionListener {
    private JButton upButton;
    private JButton downButton;
    private ScriptDialog owner;
    
	ButtonStateListener(ScriptDialog dialog, JButton upButton, JButton downButton) {
		owner = dialog;
		this.upButton = upButton;
		this.downButton = downButton;
	}

	public final void valueChanged(ListSelectionEvent e) {
		int size = owner.list.getModel().getSize();
		int selected = owner.list.getSelectedIndex();
		if (size <= 1) {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		} else {
			upButton.setEnabled(true);
			downButton.setEnabled(true);
		}
		// Runs after the size check, so with five items and index 0 selected, up is disabled while
		// down stays enabled; a selection of -1 leaves both as the size check set them.
		if (selected == 0) {
			upButton.setEnabled(false);
		}
		if (selected == size - 1) {
			downButton.setEnabled(false);
		}
	}
}
