package unnamed;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.sourceforge.marathon.objectmap.OMapComponent;

/**
 * Tree model that writes in-place edits back to the name of an OMapComponent.
 */
final class RenamingTreeModel extends DefaultTreeModel {
	private static final long serialVersionUID = 1L;

	private ObjectMapEditorDialog editor;

	RenamingTreeModel(ObjectMapEditorDialog editor, TreeNode root) {
		super(root);
		this.editor = editor;
	}

	public final void valueForPathChanged(TreePath path, Object newValue) {
		((OMapComponent) path.getLastPathComponent()).setName((String) newValue);
		this.editor.objectMap.setDirty(true);
		// The component's own parent is its container, not the tree's ContainerNode, so the change
		// is told for the edited path itself.
		this.fireTreeNodesChanged(this, path.getPath(), null, null);
	}
}
