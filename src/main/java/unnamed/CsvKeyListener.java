package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Tab in the last cell of the table adds a new row
final class CsvKeyListener extends KeyAdapter {
    private CsvEditor owner;

    CsvKeyListener(CsvEditor editor) {
		owner = editor;
	}

    public final void keyPressed(KeyEvent e) {
        int selectedColumn = owner.table.getSelectedColumn();
        int selectedRow = owner.table.getSelectedRow();
        // Key listeners run before the table's Tab binding, so the selection read here is the cell
        // Tab is leaving.
        if (e.getKeyCode() == KeyEvent.VK_TAB
        	&& selectedColumn == owner.table.getColumnCount() - 1
        	&& selectedRow == owner.table.getRowCount() - 1) {
        	owner.model.addRow();
        }
    }
}
