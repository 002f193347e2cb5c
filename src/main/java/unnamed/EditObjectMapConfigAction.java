/*
 * Opens the object map configuration dialog, passing it the display window and this action's
 * editor provider. When the remote repository system property reads as true, it reports an error
 * and opens nothing.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class EditObjectMapConfigAction extends MarathonAction {
	public EditObjectMapConfigAction(String name, String description, Icon icon, IEditorProvider pv) {
		super(name, description, '\0', icon, null, pv, true, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
		throws Exception {
		// Boolean.getBoolean is true only for the text "true" in any case, and is read again on
		// each run.
		if(Boolean.getBoolean("marathon.objectmap.use.remote")) {
			JOptionPane.showMessageDialog(window, "You can\'t edit Object Map configuration while using Centralized Object Repository", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			EditorConfigDialog dialog = new EditorConfigDialog(window, this.getEditorProvider());
			dialog.setVisible(true);
		}
	}
}
