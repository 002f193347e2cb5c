/*
 * Replaces the tree's model with a new RenamingTreeModel over a freshly built root, so the tree
 * shows the object map's current containers with no filter.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TreeModelResetAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private ObjectMapEditorDialog editor;

	TreeModelResetAction(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		ModelTreeRoot root = new ModelTreeRoot(editor.objectMap);
		editor.tree.setModel(new RenamingTreeModel(editor, root));
	}
}
