/*
 * Asks the editor to expand its tree by calling setTreeExpanded with true; CollapseTreeListener
 * passes false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandTreeListener implements ActionListener {
	private ObjectMapEditorDialog editor;

	ExpandTreeListener(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		editor.setTreeExpanded(editor.tree, true);
	}
}
