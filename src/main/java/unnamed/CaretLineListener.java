/*
 * Highlights, in the dialog's value table, the variables found on the line that holds the editor
 * caret, recomputed on every caret move.
 */
package unnamed;

import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

/**
 * Caret listener that finds the variable on the current line and highlights them in the table.
 */
final class CaretLineListener implements CaretListener {
    private ScriptDialog owner;

    CaretLineListener(ScriptDialog dialog) {
        owner = dialog;
    }

    public final void caretUpdate(CaretEvent event) {
        int line = owner.editor.getCaretLine();
        try {

            // The editor's line offsets are shifted by the dialog's offset before the range
            // search.
            int start = owner.editor.getLineStartOffset(line);
            int end = owner.editor.getLineEndOffset(line);

            List items = owner.findVariablesInRange(start + owner.offset, end
                    + owner.offset);
            // Old highlights are cleared first so only the current line's variables stay marked.
            ScriptDialog.clearHighlights(owner.valueTable);
            ScriptDialog.highlight(items, owner.valueTable);

        } catch (BadLocationException e) {
            // An invalid line throws before the clear, so the previous highlights stay and only
            // the trace is printed.
            e.printStackTrace();
        }
    }
    
}
