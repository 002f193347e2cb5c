// Stand-in for the host IDE's action: run by the window on the open script.
package net.sourceforge.marathon.display;

import javax.swing.Icon;

import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public abstract class MarathonAction {

    private final String name;
    private final Icon icon;
    private final IEditorProvider editorProvider;

    /** A mnemonic of '\0' and an accelerator key of null mean none. */
    public MarathonAction(String name, String description, char mnemonic, Icon icon, String accelKey,
            IEditorProvider editorProvider, boolean toolBar, boolean menuBar) {
        this.name = name;
        this.icon = icon;
        this.editorProvider = editorProvider;
    }

    public abstract void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
            int endCaretPosition, int startLine) throws Exception;

    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }

    public IEditorProvider getEditorProvider() {
        return editorProvider;
    }
}
