/*
 * Opens the object map editor dialog, owned by the display window, when the editor action runs.
 * When the system property marathon.objectmap.use.remote reads as true, it shows an error instead
 * and no dialog opens.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class EditObjectMapAction extends MarathonAction {
	public EditObjectMapAction(String name, String description, Icon icon, IEditorProvider pv) {
		super(name, description, '\0', icon, null, pv, true, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
		throws Exception {
		// The property is read on every run, so a change at run time takes effect the next time
		// the action fires.
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(window, "You can\'t edit Object Map while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			ObjectMapEditorDialog dialog = new ObjectMapEditorDialog(window);
			dialog.setVisible(true);
		}
	}
}
