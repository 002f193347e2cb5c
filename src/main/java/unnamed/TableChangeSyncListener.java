/*
 * On any change to its value table, syncs the dialog's function parameters from the event and then
 * selects column 2 of the first changed row.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeSyncListener implements TableModelListener {
    private ValueTable table;
    private ScriptDialog owner;

	TableChangeSyncListener(ScriptDialog dialog, ValueTable valueTable) {
		owner = dialog;
		table = valueTable;
	}

    public final void tableChanged(TableModelEvent event) {
        owner.syncTable(owner, table, event,
                owner.function.getParameters());
        table.changeSelection(event.getFirstRow(), 2, false,
                false);
    }
}
