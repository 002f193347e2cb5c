/*
 * Table model of ExtractItem rows with three columns: a used checkbox, the item's name, and the
 * name to extract it under. It keeps its own item list beside the table's row data. addItem
 * updates both, but clear empties only the list, so reloadRows must follow to rebuild the visible
 * rows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

class ExtractTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private String[] columnNames = new String[]{"", "Value", "Extract with name"};
	/**
	 * Row i of the table matches rows.get(i) only while both are filled in the same order.
	 */
	protected List<ExtractItem> rows = new ArrayList<ExtractItem>();

	public ExtractTableModel() {
	}

	public String getColumnName(int column) {
		return column >= this.columnNames.length ? super.getColumnName(column) : this.columnNames[column];
	}

	public final ExtractItem getRow(int index) {
		return this.rows.get(index);
	}

	public void addItem(ExtractItem item) {
		this.rows.add(item);
		boolean used = item.isReturned();
		Object value = item.getDisplayName();
		if(!used) {
			value = "";
		}

		// Column 1 holds the item as written and column 2 the name chosen for it. An unused
		// item shows an empty name.
		this.addRow(new Object[]{Boolean.valueOf(used), item.getName(), value});
	}

	public int getColumnCount() {
		return this.columnNames.length;
	}

	public Class<?> getColumnClass(int column) {
		return column == 0 ? Boolean.class : super.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		// Column 2 is editable only while the checkbox in column 0 of the same row is checked;
		// column 1 is never editable.
		return column == 0 ? true : (column == 2 ? ((Boolean)this.getValueAt(row, 0)).booleanValue() : false);
	}

	public final void clear() {
		this.rows.clear();
	}

	public final void reloadRows() {
		this.setRowCount(0);
		Iterator<ExtractItem> rowIter = this.rows.iterator();

		while(rowIter.hasNext()) {
			ExtractItem row = rowIter.next();
			boolean used = row.isReturned();
			Object value = row.getDisplayName();
			if(!used) {
				value = "";
			}

			this.addRow(new Object[]{Boolean.valueOf(used), row.getName(), value});
		}

	}
}
