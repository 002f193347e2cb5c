/*
 * Guice module for the UI. Construction switches the global naming strategy and registers a script
 * editor provider. Configuration binds the license-aware about dialog, and bindActionProvider
 * binds an action provider over the same editor providers.
 */
package unnamed;

import com.brateria.marathonite.refactor.ui.MarathonIteActionProvider;

import java.util.Properties;

import net.sourceforge.marathon.MarathonGuiceModule;
import net.sourceforge.marathon.display.AboutDialog;
import net.sourceforge.marathon.display.IActionProvider;
import net.sourceforge.marathon.runtime.NamingStrategyFactory;

public final class MarathonUiModule extends MarathonGuiceModule {
  private Properties properties;

  public MarathonUiModule(final Properties properties) {
    this.properties = properties;
    // A static field, so it affects every later naming-strategy lookup, not just this module.
    NamingStrategyFactory.nsClass = RemoteObjectMapNamingStrategy.class;
    ScriptEditorProvider editor = new ScriptEditorProvider();
    editorProvider.add(editor, false);
  }

  protected final void configure() {
    super.configure();
    bind(AboutDialog.class).toInstance(new LicenseAboutDialog(properties));
  }

  public final void bindActionProvider() {
    bind(IActionProvider.class).toInstance(new MarathonIteActionProvider(editorProvider));
  }
}
