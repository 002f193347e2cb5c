/*
 * Turns a marking mode on or off by copying its owner's checkbox state into the system property
 * marathon.play.mode.mark.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

final class StartMarkingAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private CleanupMenuAction owner;

	StartMarkingAction(CleanupMenuAction owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(null, "You can\'t use clean up operations while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			// Swing toggles the checkbox before it fires the action, so isSelected gives the new
			// state, and the property receives "true" or "false".
			System.setProperty("marathon.play.mode.mark",
					(Boolean.valueOf(this.owner.markUsedItem.isSelected())).toString());
		}
	}
}
