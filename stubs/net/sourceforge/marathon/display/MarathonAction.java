// Stand-in for the host IDE's action base: an action of the window's menu and toolbar.
package net.sourceforge.marathon.display;

import javax.swing.Icon;
import javax.swing.JMenu;

import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public abstract class MarathonAction {
    private final IEditorProvider editorProvider;

    public MarathonAction(String name, String description, char mnemonic, Icon icon, Icon disabledIcon,
            IEditorProvider editorProvider, boolean toolbar, boolean menubar) {
        this.editorProvider = editorProvider;
    }

    public abstract void actionPerformed(DisplayWindow window, IScriptModel model, String script,
            int beginCaretPosition, int endCaretPosition, int startLine) throws Exception;

    public IEditorProvider getEditorProvider() {
        return editorProvider;
    }

    public boolean isPopupMenu() {
        return false;
    }

    public JMenu getPopupMenu() {
        return null;
    }
}
