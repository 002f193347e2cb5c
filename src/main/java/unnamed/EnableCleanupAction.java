/*
 * Unlocks the cleanup menu items after the user accepts an explanatory blurb. It writes its
 * owner's menu item fields directly, so the owner's getPopupMenu must have run first.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

final class EnableCleanupAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private CleanupMenuAction owner;

	EnableCleanupAction(CleanupMenuAction owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(null, "You can\'t use clean up operations while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			// The blurb asks for confirmation. On OK the four cleanup items are enabled; otherwise
			// the checkbox, which Swing has already toggled on click, is set back to unselected.
			CleanupBlurb blurb = new CleanupBlurb("/cleanup", "Cleaning up ObjectMap");
			// Once accepted, the checkbox is disabled so it cannot be turned off again.
			if(blurb.getSelection() == JOptionPane.OK_OPTION) {
				this.owner.markAllItem.setEnabled(true);
				this.owner.markUsedItem.setEnabled(true);
				this.owner.removeUnusedItem.setEnabled(true);
				this.owner.cleanFolderItem.setEnabled(true);
				this.owner.enableCleanupItem.setEnabled(false);
				this.owner.enableCleanupItem.setSelected(true);
			} else {
				this.owner.enableCleanupItem.setSelected(false);
			}

		}
	}
}
