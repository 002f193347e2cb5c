/*
 * Editor action that shows the welcome message through WelcomeMessage.showWelcome, ignoring the
 * window, script and caret arguments it is given.
 */
package unnamed;

import com.brateria.marathonite.main.WelcomeMessage;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class ShowWelcomeAction extends MarathonAction {
	public ShowWelcomeAction(String name, String description, IEditorProvider pv) {
		super(name, description, '\0', null, null, pv, false, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
		throws Exception {
		WelcomeMessage.showWelcome();
	}
}
