/*
 * Opens the remote object-map server dialog through OpenDialogAction over a temporary project and
 * checks how the remote checkbox and the IP and port fields drive the OK button. With remote use
 * off, OK is enabled and the IP field disabled. With it on, port 0, a port that is not a number,
 * or an empty IP disables OK. Pressing OK must close the dialog, write the settings into the
 * project's .project file while keeping its other keys, and set the matching system properties.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.OMapTestSupport.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemoteServerDialogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() throws Exception {
		// disposeAll closes the windows the test opened, and the cleared property is one that OK
		// sets for the whole JVM.
		disposeAll();
		System.clearProperty("marathon.objectmap.use.remote");
	}

	/**
	 * Returns whether OK is enabled once both fields hold the given text; the text is set on the
	 * Swing event thread through edt.
	 */
	private boolean ok(RemoteServerDialog dialog, String ip, String port) throws Exception {
		edt(() -> {
			dialog.ipField.setText(ip);
			dialog.portField.setText(port);
		});
		return dialog.getOKButton().isEnabled();
	}

	@Test
	public void okNeedsAnIpAndAPositivePortAndSavesToTheProjectFile() throws Exception {
		File file = new File(tmp.getRoot(), ".project");
		// The file starts with remote use off; the name and test-folder keys are there to show
		// that saving keeps them.
		write(file, "marathon.project.name=P\nmarathon.test.dir=TestCases\nmarathon.objectmap.use.remote=false\n");
		System.setProperty("marathon.project.dir", tmp.getRoot().getPath());
		// Cleared so that the checks at the end see only what OK sets.
		System.clearProperty("marathon.objectmap.use.remote");
		System.clearProperty("marathon.objectmap.remote.ip");
		System.clearProperty("marathon.objectmap.remote.port");
		// The action is queued without waiting for it, and the dialog is then found by its title.
		SwingUtilities.invokeLater(() -> {
			try {
				new OpenDialogAction("Remote", null, null, null).actionPerformed(displayWindow(), null, "", 0, 0, 0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		RemoteServerDialog dialog = (RemoteServerDialog) window("Remote Object Map Server");

		assertTrue(dialog.getOKButton().isEnabled());
		assertFalse(dialog.ipField.isEnabled());
		edt(() -> dialog.remoteCheckBox.doClick());
		assertFalse(dialog.getOKButton().isEnabled());
		assertTrue(dialog.ipField.isEnabled());
		assertFalse(ok(dialog, "127.0.0.1", "0"));
		assertFalse(ok(dialog, "127.0.0.1", "port"));
		assertFalse(ok(dialog, "", "4444"));
		assertTrue(ok(dialog, "127.0.0.1", "4444"));
		edt(() -> dialog.getOKButton().doClick());

		assertFalse(dialog.isDisplayable());
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			saved.load(in);
		}
		// One comparison covers all five keys in order; the first two are kept unchanged and
		// remote use has gone from false to true.
		assertEquals("P TestCases true 127.0.0.1 4444", saved.getProperty("marathon.project.name") + " "
				+ saved.getProperty("marathon.test.dir") + " " + saved.getProperty("marathon.objectmap.use.remote") + " "
				+ saved.getProperty("marathon.objectmap.remote.ip") + " " + saved.getProperty("marathon.objectmap.remote.port"));
		assertEquals("4444", System.getProperty("marathon.objectmap.remote.port"));
		assertTrue(Boolean.getBoolean("marathon.objectmap.use.remote"));
	}
}
