// Stand-in for the host IDE's listener on an editor's content.
package net.sourceforge.marathon.editor;

import java.util.EventListener;

public interface IContentChangeListener extends EventListener {

    void contentChanged();
}
