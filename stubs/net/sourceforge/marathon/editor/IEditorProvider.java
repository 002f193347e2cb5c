// Stand-in for the host IDE's editor provider: an editor for a kind of file.
package net.sourceforge.marathon.editor;

public interface IEditorProvider {

    /** A new editor for files with this suffix (such as ".csv"), or null when it has none. */
    IEditor get(String suffix);
}
