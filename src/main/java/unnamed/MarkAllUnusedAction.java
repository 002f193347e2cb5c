/*
 * Loads the whole object map, clears the used flag on every component directly under each
 * top-level container, and saves the map. It shows an error instead when the remote repository
 * property is set.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.ObjectMap;

final class MarkAllUnusedAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	MarkAllUnusedAction(String name, Icon icon) {
		super(name, icon);
	}

	public final void actionPerformed(ActionEvent event) {
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(null, "You can\'t use clean up operations while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			ObjectMap objectmap = new ObjectMap();
			objectmap.loadAll();
			int count = objectmap.getChildCount();

			// Only two levels are walked: each child of the map is cast to OMapContainer and each
			// of its children to OMapComponent, so any other type there fails the cast.
			for(int index = 0; index < count; ++index) {
				Enumeration<?> enumeration = ((OMapContainer) objectmap.getChildAt(index)).children();

				while(enumeration.hasMoreElements()) {
					((OMapComponent) enumeration.nextElement()).setUsed(false);
				}
			}

			// The map is marked dirty before saving, because the flags were changed on the
			// components rather than through the map.
			objectmap.setDirty(true);
			objectmap.save();
		}
	}
}
