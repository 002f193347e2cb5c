/*
 * Placeholder entry that reports itself as a separator. It has no description, icon or editor
 * provider, and it does nothing when run.
 */
package unnamed;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class SeparatorAction extends MarathonAction {
	public SeparatorAction(String name) {
		super(name, null, '\0', null, null, null, true, false);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
		throws Exception {
	}

	public final boolean isSeperator() {
		return true;
	}
}
