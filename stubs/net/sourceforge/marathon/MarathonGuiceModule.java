// Stand-in for the host IDE's Guice module: the editor providers, the action provider, the window's parts.
package net.sourceforge.marathon;

import com.google.inject.AbstractModule;

import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.editor.MultiEditorProvider;

public class MarathonGuiceModule extends AbstractModule {

    protected final MultiEditorProvider editorProvider = new MultiEditorProvider();

    protected void configure() {
        bind(IEditorProvider.class).toInstance(editorProvider);
        bindActionProvider();
    }

    /** The host's own actions are not part of the stand-in; an extension's module binds its provider here. */
    public void bindActionProvider() {
    }
}
