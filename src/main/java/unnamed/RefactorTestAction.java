/*
 * Opens the data-driven refactoring dialog in TEST_METHOD mode for text selected in a test file,
 * and refuses module files and any other file.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class RefactorTestAction extends MarathonAction {
	public RefactorTestAction(String name, String description, Icon icon, IEditorProvider pv) {
		super(name, description, '\0', icon, null, pv, true, true);
	}

	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
	throws Exception {
		if(!window.isTestFile()) {
			JOptionPane.showMessageDialog(window, "Not a Marathon test script file", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// The start line is passed as -1 and the startLine argument is ignored. Failures in
			// building or showing the dialog are printed and shown as an error dialog.
			DataDrivenDialog dialog = new DataDrivenDialog(window, model, script, beginCaretPosition, endCaretPosition,
					-1, this.getEditorProvider(), DialogType.TEST_METHOD);
			dialog.setVisible(true);
		} catch(Exception t) {
			t.printStackTrace();
			JOptionPane.showMessageDialog(window, "Selection cannot be refactored: " + t.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
}
