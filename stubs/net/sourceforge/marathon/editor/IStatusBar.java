// Stand-in for the host IDE's status bar: where the caret stands.
package net.sourceforge.marathon.editor;

public interface IStatusBar {

    void setCaretLocation(int row, int column);
}
