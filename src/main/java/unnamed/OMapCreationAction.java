/*
 * Editor action that hands control to the display window's onOMapCreation and ignores the script,
 * model and caret arguments.
 */
package unnamed;

import javax.swing.Icon;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class OMapCreationAction extends MarathonAction {
	public OMapCreationAction(String name, String description, Icon icon, IEditorProvider pv) {
		super(name, description, '\0', icon, null, pv, true, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
		throws Exception {
		// All the work happens in the window, and any exception it throws passes out of this
		// method.
		window.onOMapCreation();
	}
}
