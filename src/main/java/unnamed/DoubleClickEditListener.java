/*
 * Opens the editor for the script dialog's selected list entry when the list is double-clicked.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickEditListener extends MouseAdapter {
    private ScriptDialog owner;

	DoubleClickEditListener(ScriptDialog dialog) {
		owner = dialog;
	}

	public final void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		// Single clicks only change the selection and are ignored here.
		if (e.getClickCount() < 2) {
		    return;
		}   
		ExtractItem item = owner.itemModel.getItemByIndex(owner.list.getSelectedIndex());
		ScriptDialog.openEditor(owner, item);
	}
}
