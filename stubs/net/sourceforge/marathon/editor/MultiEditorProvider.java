// Stand-in for the host IDE's editor providers: the added ones in turn, else the plain text editor.
package net.sourceforge.marathon.editor;

import java.util.ArrayList;
import java.util.List;

public class MultiEditorProvider implements IEditorProvider {

    private final List<IEditorProvider> providers = new ArrayList<IEditorProvider>();

    /** A provider added first is asked before the others. */
    public void add(IEditorProvider provider, boolean first) {
        providers.add(first ? 0 : providers.size(), provider);
    }

    public IEditor get(String suffix) {
        for (IEditorProvider provider : providers) {
            IEditor editor = provider.get(suffix);
            if (editor != null) {
                return editor;
            }
        }
        return new TextEditor();
    }
}
