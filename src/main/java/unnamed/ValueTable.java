/*
 * Table for an ExtractTableModel with a narrow, fixed-width checkbox column, single selection and
 * a text field editor for string cells.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

final class ValueTable extends JTable {
	private static final long serialVersionUID = 1L;
	ExtractTableModel model;

	public ValueTable(ExtractTableModel model) {
		super(model);
		this.model = model;
		TableColumn usedColumn = this.getColumnModel().getColumn(0);
		usedColumn.setMaxWidth(20);
		usedColumn.setResizable(false);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setDefaultEditor(String.class, new DefaultCellEditor(new JTextField()));
		this.setCellSelectionEnabled(true);
	}

	/**
	 * When a text field starts editing, its whole content is selected so that typing replaces it,
	 * and the edited row is set to 20 pixels high.
	 */
	public final Component prepareEditor(TableCellEditor editor, int row, int column) {
		Component result = super.prepareEditor(editor, row, column);
		if(result instanceof JTextField) {
			((JTextField) result).selectAll();
			this.setRowHeight(row, 20);
		}

		return result;
	}
}
