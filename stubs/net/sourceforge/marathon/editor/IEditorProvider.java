// Stand-in for the host IDE's editor provider; the object-map part only hands it on.
package net.sourceforge.marathon.editor;

public interface IEditorProvider {
}
