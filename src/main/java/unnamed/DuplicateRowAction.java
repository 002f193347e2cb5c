package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Inserts copies of the selected rows, in their order, after the last selected row.
 */
final class DuplicateRowAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private CsvEditor editor;

	DuplicateRowAction(CsvEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent e) {
		int[] selected = editor.table.getSelectedRows();
		if (selected.length == 0) {
			return;
		}
		// Copies go after the last selected row: selecting rows 1 and 3 puts copies of them at
		// rows 4 and 5. The sources sit before the insertion point, so their indices don't move.
		int at = selected[selected.length - 1] + 1;
		for (int i = 0; i < selected.length; i++) {
			// model rows are one behind the lines: the first line names the columns
			editor.model.rows.add(at + i + 1, ((String[]) editor.model.rows.get(selected[i] + 1)).clone());
		}
		editor.model.fireTableRowsInserted(at, at + selected.length - 1);
	}
}
