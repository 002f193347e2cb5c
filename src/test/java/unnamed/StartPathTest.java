/*
 * Loads the example project, builds the injector from Globals with a trial license, and gets the
 * main window from it. It then checks the wiring: the remote naming strategy is selected, and Help
 * > About is a LicenseAboutDialog that shows the license type and expiry. Show Welcome opens a
 * Welcome window, and a test script and a CSV file open in a text editor and a CsvEditor
 * respectively.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

import net.sourceforge.marathon.display.AboutDialog;
import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.editor.TextEditor;
import net.sourceforge.marathon.runtime.NamingStrategyFactory;

/** The start's injector on MarathonUiModule, over the README's example project. */
public class StartPathTest {

	private DisplayWindow window;

	@After
	public void close() {
		window.dispose();
	}

	@Test
	public void theWindowHasTheExtensionsActionsEditorsAndAbout() throws Exception {
		// The relative path resolves against the working directory, so the test must run from the
		// folder that holds example.
		Globals.loadProject(new File("example").getCanonicalFile());
		Properties license = new Properties();
		license.setProperty("License Type", "Trial");
		license.setProperty("Expires", "12/01/2027");
		// "License Type" and "Expires" are the keys whose values the About text is expected to
		// repeat below.
		Injector injector = Globals.getInjector(license);
		window = injector.getInstance(DisplayWindow.class);
		assertSame(RemoteObjectMapNamingStrategy.class, NamingStrategyFactory.nsClass);

		// Set up before the click so it can press OK on the About dialog; its value is the dialog
		// text checked next.
		CompletableFuture<String> about = DialogAnswer.press("", "OK");
		// Menus go by index: in the DisplayWindow shown, 0 is File, 1 is Tools with the
		// extension's actions, and 2 is Help.
		item(2, "About").doClick();
		assertTrue(about.get(), about.get().contains("Trial License (Expires on: 12/01/2027)"));
		assertTrue(injector.getInstance(AboutDialog.class) instanceof LicenseAboutDialog);

		item(1, "Show Welcome").doClick();
		assertNotNull(DialogAnswer.showing("Welcome"));
		DialogAnswer.showing("Welcome").dispose();

		// The script under the example's TestCases folder is expected to count as a test file and
		// not as a module file.
		window.openFile(new File("example/TestCases/login_test.rb"));
		assertTrue(window.getEditor() instanceof TextEditor);
		assertTrue(window.isTestFile());
		assertFalse(window.isModuleFile());
		window.openFile(new File("example/TestData/users.csv"));
		assertTrue(window.getEditor() instanceof CsvEditor);
	}

	private JMenuItem item(int menu, String name) {
		JMenu m = window.getJMenuBar().getMenu(menu);
		for (int i = 0; i < m.getItemCount(); i++) {
			// JMenu.getItem gives null for separators, so those entries are skipped.
			if (m.getItem(i) != null && name.equals(m.getItem(i).getText())) {
				return m.getItem(i);
			}
		}
		throw new AssertionError(name + " not in " + m.getText());
	}
}
