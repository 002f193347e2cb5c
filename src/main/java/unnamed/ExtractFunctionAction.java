/*
 * Editor action that opens ExtractModuleDialog for the current selection, but only in a test or
 * module file; any other file gets an error box instead.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public final class ExtractFunctionAction extends MarathonAction {

    public ExtractFunctionAction(String name, String tooltip, Icon icon, IEditorProvider editorProvider) {
        super(name, tooltip, (char) 0, icon, null, editorProvider, true, true);
    }

    public final void actionPerformed(DisplayWindow source, IScriptModel model, String selectedText, int startOffset, int endOffset, int currentOffset)
        throws Exception {
        if (source.isTestFile() == false && source.isModuleFile() == false) {
            JOptionPane.showMessageDialog(source, "Not a Marathon script file", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // The dialog's constructor throws when the selection cannot be refactored; the message
            // is then shown and no dialog appears.
            new ExtractModuleDialog(source, model, selectedText, startOffset, endOffset, currentOffset, getEditorProvider()).setVisible(true);
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(source, "Selection cannot be refactored: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
