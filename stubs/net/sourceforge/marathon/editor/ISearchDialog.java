// Stand-in for the host IDE's search dialog type; the stand-in has no search.
package net.sourceforge.marathon.editor;

public interface ISearchDialog {
}
