/*
 * Passes each event unchanged to the editor's removeAction, so any control this is attached to
 * behaves like that action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener {
	private ObjectMapEditorDialog editor;

	ForwardingActionListener(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		editor.removeAction.actionPerformed(e);
	}
}
