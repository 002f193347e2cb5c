/*
 * Loads the whole object map, has each top-level container drop its components that are not marked
 * used, and saves the result. It shows an error instead when the remote repository property is
 * set.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.ObjectMap;

final class RemoveUnusedEntriesAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	RemoveUnusedEntriesAction(String name, Icon icon) {
		super(name, icon);
	}

	public final void actionPerformed(ActionEvent event) {
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(null, "You can\'t use clean up operations while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			ObjectMap objectmap = new ObjectMap();
			objectmap.loadAll();
			int count = objectmap.getChildCount();

			// Each child of the map must be an OMapContainer; the removal itself happens inside
			// removeUnused.
			for(int index = 0; index < count; ++index) {
				((OMapContainer) objectmap.getChildAt(index)).removeUnused();
			}

			objectmap.setDirty(true);
			objectmap.save();
		}
	}
}
