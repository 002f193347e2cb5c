package unnamed;

import javax.swing.JTable;

/**
 * The CSV rows in a table whose column headers are the names the header helper holds.
 */
final class CsvTable extends JTable {
	private static final long serialVersionUID = 1L;

	private CsvHeaderHelper headers;

	CsvTable(CsvTableModel model, CsvHeaderHelper headers) {
		super(model);
		this.headers = headers;
		setCellSelectionEnabled(true);
	}

	public final void createDefaultColumnsFromModel() {
		super.createDefaultColumnsFromModel();
		// JTable's constructor calls this before the helper is set, while the model is still empty.
		if (headers != null) {
			for (int i = 0; i < getColumnCount(); i++) {
				getColumnModel().getColumn(i).setHeaderValue(headers.getHeader(i));
			}
		}
	}
}
