package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The CSV lines as opencsv reads them (one String[] each). The first line names the columns, so
 * table row r is rows.get(r + 1); every cell is editable.
 */
final class CsvTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	List rows = new ArrayList();

	public final int getRowCount() {
		// The header line is not a row, so an empty list or one holding only the header gives 0.
		return Math.max(0, rows.size() - 1);
	}

	/** As many columns as the longest line has cells. */
	public final int getColumnCount() {
		int count = 0;
		for (Object row : rows) {
			// The header line counts too, so a header wider than every data line still gets its
			// columns.
			count = Math.max(count, ((String[]) row).length);
		}
		return count;
	}

	public final Object getValueAt(int row, int column) {
		String[] line = (String[]) rows.get(row + 1);
		// Lines may differ in length; cells past a short line's end read as empty.
		return column < line.length ? line[column] : "";
	}

	public final boolean isCellEditable(int row, int column) {
		return true;
	}

	public final void setValueAt(Object value, int row, int column) {
		String[] line = (String[]) rows.get(row + 1);
		if (column >= line.length) {
			// Writing past a short line grows it, and the cells between stay null: a 2-cell line
			// written at column 4 becomes 5 cells, with 2 and 3 null.
			line = Arrays.copyOf(line, column + 1);
			rows.set(row + 1, line);
		}
		line[column] = (String) value;
		fireTableCellUpdated(row, column);
	}

	/** Adds an empty row at the end. */
	final void addRow() {
		String[] line = new String[getColumnCount()];
		Arrays.fill(line, "");
		rows.add(line);
		fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}
}
