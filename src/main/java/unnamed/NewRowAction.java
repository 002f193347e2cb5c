package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds an empty row at the end of the CSV table and selects its first cell.
 */
final class NewRowAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private CsvEditor editor;

	NewRowAction(CsvEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		editor.model.addRow();
		// The new row is the last one, so this selects its first cell.
		editor.table.changeSelection(editor.table.getRowCount() - 1, 0, false, false);
	}
}
