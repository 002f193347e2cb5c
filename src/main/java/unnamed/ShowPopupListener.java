/*
 * Opens the given popup menu at the bottom edge of the editor's tree component, centred
 * horizontally; for a 200 by 300 component it appears at (100, 300) in that component's
 * coordinates.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

final class ShowPopupListener implements ActionListener {
	private JPopupMenu popupMenu;

	private ObjectMapEditorDialog editor;

	ShowPopupListener(ObjectMapEditorDialog editor, JPopupMenu menu) {
		this.editor = editor;
		this.popupMenu = menu;
	}

	public final void actionPerformed(ActionEvent e) {
		popupMenu.show(editor.treeComponent, 
				editor.treeComponent.getWidth()/2, 
				editor.treeComponent.getHeight());
	}
}
