/*
 * Supplies the editor gutter with an icon on each line where a returned constant of the dialog's
 * function starts. Double clicks in the gutter do nothing.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.ImageIcon;

import net.sourceforge.marathon.editor.IEditor;

final class GutterIconListener implements IEditor.IGutterListener {
    private ScriptDialog owner;

	GutterIconListener(ScriptDialog dialog) {
		owner = dialog;
	}

	public final void gutterDoubleClickedAt(int line) {
	}

    public final ImageIcon getIconAtLine(int line) {
        for (Iterator<ExtractItem> iterator = owner.function.getConstants().iterator(); iterator
                .hasNext();) {
            ExtractItem item = iterator.next();
            if (item.isReturned()) {
                if ((item.getStartLine() - owner.lineOffset) == line) {
                    return ScriptDialog.gutterIcon;
                }   
            }
        }
        return null;
    }
}
