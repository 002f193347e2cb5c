package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * TableModelListener that syncs the function's constants when the value table changes.
 */
final class TableRefreshListener implements TableModelListener {
    private ScriptDialog owner;
    
    TableRefreshListener(ScriptDialog dialog) {
        owner = dialog;
    }
    
    /**
     * Unlike TableChangeSyncListener, this syncs constants from owner.valueTable and leaves the
     * selection as it is.
     */
    public final void tableChanged(TableModelEvent event) {
        owner.syncTable(owner, owner.valueTable, event,
                owner.function.getConstants());
    }
}
