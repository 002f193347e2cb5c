/*
 * Filters the object map editor's tree by the name, method and value entered in the recognition
 * property dialog, and then closes that dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import net.sourceforge.marathon.objectmap.OMapContainer;

final class TreeBuildActionListener implements ActionListener {
    private RecognitionPropertyDialog owner;

	TreeBuildActionListener(RecognitionPropertyDialog dialog) {
		owner = dialog;

	}

	public final void actionPerformed(ActionEvent e) {
		ObjectMapSpec spec = new ObjectMapSpec(owner.nameField.getText(), (String) owner.methodCombo.getSelectedItem(), owner.valueField.getText());
		ObjectMapEditorDialog dialog = owner.editor;
		ModelTreeRoot root = new ModelTreeRoot(dialog.objectMap);
		root.filter = spec;
		// Each top-level container is wrapped and filtered, and containers left with no matching
		// children are dropped, so the tree shows only containers that hold a match.
		root.children = new ArrayList<ContainerNode>();
		for (Enumeration enumeration = root.model.children(); enumeration.hasMoreElements();) {
			ContainerNode containerNode = new ContainerNode(root, (OMapContainer) enumeration.nextElement());
			containerNode.applyFilter(spec);
			if (containerNode.getChildCount() > 0)
				root.children.add(containerNode);
		}
		// Installing a new model replaces the tree's contents with this filtered root.
		dialog.tree.setModel(new RenamingTreeModel(dialog, root));
		owner.dispose();
	}
}
