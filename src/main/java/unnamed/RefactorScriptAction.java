/*
 * Opens the data-driven refactoring dialog in DATA_LOOP mode for the selected script text. It
 * accepts test and module files and refuses anything else, passing through the caret range and
 * start line it receives.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class RefactorScriptAction extends MarathonAction {
	public RefactorScriptAction(String name, String description, Icon icon, IEditorProvider pv) {
		super(name, description, '\0', icon, null, pv, true, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
	throws Exception {
		if(!window.isTestFile() && !window.isModuleFile()) {
			JOptionPane.showMessageDialog(window, "Not a Marathon script file", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Any exception from building or showing the dialog is printed and reported to the user
		// with its message. The method then returns normally instead of throwing.
		try {
			DataDrivenDialog dialog = new DataDrivenDialog(window, model, script, beginCaretPosition, endCaretPosition,
					startLine, this.getEditorProvider(), DialogType.DATA_LOOP);
			dialog.setVisible(true);
		} catch(Exception t) {
			t.printStackTrace();
			JOptionPane.showMessageDialog(window, "Selection cannot be refactored: " + t.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
}
