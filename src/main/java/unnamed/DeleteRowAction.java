package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the selected rows.
 */
final class DeleteRowAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private CsvEditor editor;

	DeleteRowAction(CsvEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		int[] selected = editor.table.getSelectedRows();
		// Removes from the highest selected row down, so a removal never shifts the indices still
		// to come.
		for (int i = selected.length - 1; i >= 0; i--) {
			// model rows are one behind the lines: the first line names the columns
			editor.model.rows.remove(selected[i] + 1);
			editor.model.fireTableRowsDeleted(selected[i], selected[i]);
		}
	}
}
