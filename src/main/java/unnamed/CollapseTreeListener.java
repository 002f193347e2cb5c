/*
 * Asks the editor to collapse its tree by calling setTreeExpanded with false; ExpandTreeListener
 * makes the same call with true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CollapseTreeListener implements ActionListener {
	private ObjectMapEditorDialog editor;

	CollapseTreeListener(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		editor.setTreeExpanded(editor.tree, false);
	}
}
