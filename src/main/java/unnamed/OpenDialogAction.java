/*
 * Editor action that opens a RemoteServerDialog owned by the display window and does not use the
 * script, model or caret arguments.
 */
package unnamed;

import javax.swing.Icon;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class OpenDialogAction extends MarathonAction {
	public OpenDialogAction(String name, String description, Icon icon, IEditorProvider pv) {
		super(name, description, '\0', icon, null, pv, false, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
		throws Exception {
		// A new dialog is built on every run, so this action keeps no state between openings.
		new RemoteServerDialog(window).setVisible(true);
	}
}
