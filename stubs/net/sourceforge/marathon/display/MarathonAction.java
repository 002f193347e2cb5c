// Stand-in for the host IDE's action: run by the window on the open script, in its menu and/or toolbar.
package net.sourceforge.marathon.display;

import javax.swing.Icon;
import javax.swing.JMenu;

import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public abstract class MarathonAction {

    private final String name;
    private final String description;
    private final char mnemonic;
    private final Icon icon;
    private final String accelKey;
    private final IEditorProvider editorProvider;
    private final boolean toolBar;
    private final boolean menuBar;

    /** A mnemonic of '\0' and an accelerator key of null mean none; the key is written for OSUtils.parseKeyStroke. */
    public MarathonAction(String name, String description, char mnemonic, Icon icon, String accelKey,
            IEditorProvider editorProvider, boolean toolBar, boolean menuBar) {
        this.name = name;
        this.description = description;
        this.mnemonic = mnemonic;
        this.icon = icon;
        this.accelKey = accelKey;
        this.editorProvider = editorProvider;
        this.toolBar = toolBar;
        this.menuBar = menuBar;
    }

    public abstract void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
            int endCaretPosition, int startLine) throws Exception;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public char getMnemonic() {
        return mnemonic;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getAccelKey() {
        return accelKey;
    }

    public IEditorProvider getEditorProvider() {
        return editorProvider;
    }

    public boolean isToolBar() {
        return toolBar;
    }

    public boolean isMenuBar() {
        return menuBar;
    }

    public boolean isSeperator() {
        return false;
    }

    public boolean isPopupMenu() {
        return false;
    }

    public JMenu getPopupMenu() {
        return null;
    }
}
