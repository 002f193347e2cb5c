/*
 * Prompts for a title and, unless the prompt is cancelled or left empty, adds a new container with
 * that title and empty property lists to the object map, then marks the map dirty.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

import net.sourceforge.marathon.objectmap.OMapContainer;

final class AddContainerListener implements ActionListener {
	private ObjectMapEditorDialog editor;

	AddContainerListener(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) { // Container added 
		String title = JOptionPane.showInputDialog(this.editor, "Title:", "Title for the Container", JOptionPane.INFORMATION_MESSAGE);

		OMapContainer container = null;
		if (title != null && !"".equals(title)) {
			container = new OMapContainer(editor.objectMap, title);
			container.addTitle(title);
			container.setContainerGeneralProperties(new ArrayList());
			container.setContainerRecognitionProperties(new ArrayList());
		}
		if (container == null)
			return;
		// The tree root keeps its own list of container nodes, so after this add it is rebuilt
		// with refresh before the model reload; otherwise the new container would not show.
		editor.objectMap.add(container);
		editor.objectMap.setDirty(true);
		((ModelTreeRoot)this.editor.tree.getModel().getRoot()).refresh();
		((DefaultTreeModel) this.editor.tree.getModel()).reload(editor.objectMap);

	}
}
