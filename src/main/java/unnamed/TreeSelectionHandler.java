/*
 * Keeps the buttons and both property tables in step with the tree selection. A selected
 * ContainerNode is unwrapped to its container, since the table models recognise only containers
 * and components. The first table row is then selected if there is one.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

final class TreeSelectionHandler implements TreeSelectionListener {
	private ObjectMapEditorDialog editor;

	TreeSelectionHandler(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void valueChanged(TreeSelectionEvent e) {
		TreePath selectionPath = editor.tree.getSelectionPath();
		// The edit button is assumed to exist whenever the remove button does.
		if (editor.removeButton != null) {
			editor.removeButton.setEnabled(selectionPath != null);
			editor.editButton.setEnabled(selectionPath != null);
		}
		if (selectionPath != null) {
			Object selected = selectionPath.getLastPathComponent();
			if (selected instanceof ContainerNode)
				selected = ((ContainerNode)selected).container;
			this.editor.addPropertyButton.setEnabled(true);
			this.editor.removePropertyButton.setEnabled(true);
			this.editor.generalModel.setTarget(selected);
			this.editor.recognitionModel.setTarget(selected);
			if (this.editor.propertyTable.getRowCount() > 0) {
				this.editor.propertyTable.addRowSelectionInterval(0, 0);
			}
		} else {
			this.editor.addPropertyButton.setEnabled(false);
			this.editor.removePropertyButton.setEnabled(false);
			// The path is null here, so both tables are cleared.
			this.editor.generalModel.setTarget(selectionPath);
			this.editor.recognitionModel.setTarget(selectionPath);
		}
	}
}
