/*
 * Adds a new, named component to the container behind the current tree selection. That container
 * is the selected ContainerNode's own container or, when a component is selected, that component's
 * parent. With no usable selection nothing happens. A cancelled or empty name also adds nothing.
 * Otherwise the component gets empty property lists and is linked to its container in both
 * directions, then the map is marked dirty and the tree is reloaded.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;

final class AddComponentListener implements ActionListener {
	private ObjectMapEditorDialog editor;

	AddComponentListener(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) { // Component added
		TreePath path = editor.tree.getSelectionPath();
		if (path == null)
			return;

		Object selection;
		OMapContainer container = null;
		if ((selection = path.getLastPathComponent()) instanceof ContainerNode) {
			container = ((ContainerNode) selection).container;
		} else if (selection instanceof OMapComponent) { 
			// The cast assumes a component's parent is an OMapContainer.
			container = (OMapContainer) ((OMapComponent) selection).getParent();
		}
		if (container == null)
			return;
		OMapComponent newComponent = new OMapComponent();
		OMapComponent component = null;
		String name = JOptionPane.showInputDialog(editor, "Name:", "Name of the Component", JOptionPane.INFORMATION_MESSAGE);
		if (name != null && !"".equals(name)) {
			newComponent.setName(name);
			newComponent.setGeneralProperties(new ArrayList());
			newComponent.setComponentRecognitionProperties(new ArrayList());
			newComponent.markEntryNeeded(true);
			component = newComponent;
		}
		if (component != null) {
			component.setParent(container);
			container.add(component);
			editor.objectMap.setDirty(true);
			((DefaultTreeModel) editor.tree.getModel()).reload(editor.objectMap);
		}
	}
}
