package unnamed;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;

import com.brateria.marathonite.refactor.ruby.MarathonITERubyScriptModel;

/** Writes object-map projects and answers the dialogs that the object-map parts open. */
final class OMapTestSupport {
	static final String T = "\t";

	/** Makes dir the project, with an object map of Login (user, ok) and Main (Exit). */
	static void project(File dir) throws Exception {
		// The omap dir and remote flags are cleared so settings left by an earlier test cannot
		// move where the map is read from.
		System.setProperty("marathon.project.dir", dir.getPath());
		System.clearProperty("marathon.omap.dir");
		System.clearProperty("marathon.objectmap.use.remote");
		// Tab-separated records, one per line. A component line starts a component, and the lines
		// after it belong to that component.
		write(new File(dir, "omap/Login.txt"), "title\tLogin\nproperty\toMapClassName\tjavax.swing.JDialog\n"
				+ "component\tuser\nused\ttrue\nproperty\tname\tuser\nrecognition\tname\tequals\tuser\n"
				+ "component\tok\nused\ttrue\nproperty\ttext\tOK\nrecognition\ttext\tequals\tOK\n");
		write(new File(dir, "omap/Main.txt"), "title\tMain\ncomponent\tExit\nused\ttrue\n"
				+ "property\ttext\tExit\nrecognition\ttext\tequals\tExit\n");
		// The index lists container files in order. The editor test expects new containers to be
		// appended here.
		write(new File(dir, "omap-index.txt"), "Login.txt\nMain.txt\n");
	}

	/** The host window that the actions are given. */
	static DisplayWindow displayWindow() throws Exception {
		// Set before the window is built, which reads the model class from this property.
		System.setProperty("marathon.project.script.model", MarathonITERubyScriptModel.class.getName());
		return new DisplayWindow(() -> new MarathonAction[0], null, null);
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The showing dialog with that title; fails after 10 s. */
	static Window window(String title) throws Exception {
		// 100 polls of 100 ms give the 10 s limit. Must not run on the event thread, or the dialog
		// could never show.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle()))
					return w;
			Thread.sleep(100);
		}
		fail("no dialog " + title);
		// fail always throws. The return only completes the method.
		return null;
	}

	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component x : c.getComponents()) {
			// A non-null text is compared as a JButton label, so pass text only when the type is a
			// button.
			if (type.isInstance(x) && (text == null || text.equals(((JButton) x).getText())))
				return type.cast(x);
			T found = x instanceof Container ? find((Container) x, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	static void click(Container c, String button) throws Exception {
		edt(() -> find(c, JButton.class, button).doClick());
	}

	/** Types text (if any) into the dialog's first text field, presses the button and waits. */
	static void answer(String title, String text, String button) throws Exception {
		Window w = window(title);
		edt(() -> {
			if (text != null)
				find(w, JTextField.class, null).setText(text);
			find(w, JButton.class, button).doClick();
		});
		// The code after the closed modal dialog runs on the event thread before this.
		edt(() -> {
		});
	}

	/**
	 * Disposes every window, the host window included, so the next test starts with none showing.
	 */
	static void disposeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
