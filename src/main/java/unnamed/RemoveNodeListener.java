/*
 * Removes the selected component or container from the object map and reloads the tree. A removed
 * container also needs the root's ContainerNode list rebuilt with refresh before the reload. The
 * map is marked dirty for any non-null selection, even one that is neither a component nor a
 * container.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;

final class RemoveNodeListener implements ActionListener {
	private ObjectMapEditorDialog editor;

	RemoveNodeListener(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		TreePath path = editor.tree.getSelectionPath();
		if (path == null)
			return;
		Object selected;
		if (((selected = path.getLastPathComponent()) instanceof OMapComponent)) {
			OMapComponent component = (OMapComponent)selected;
			editor.objectMap.removeComponent(component);
			((DefaultTreeModel) editor.tree.getModel()).reload(editor.objectMap);
		} else if (selected instanceof ContainerNode) {
			ContainerNode node = (ContainerNode) selected;
			OMapContainer container = node.container;
			editor.objectMap.remove(container);
			((ModelTreeRoot)editor.tree.getModel().getRoot()).refresh();
			((DefaultTreeModel) editor.tree.getModel()).reload(editor.objectMap);
		}
		editor.objectMap.setDirty(true);
	}
}
