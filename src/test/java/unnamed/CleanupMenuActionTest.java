/*
 * Runs the object-map cleanup menu on a temporary project: cleanup is enabled, everything is
 * marked unused, one component is marked used by hand, unused components are removed, and the
 * folder is cleaned down to the indexed files. A second test checks that marking is refused while
 * the remote object map property is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.OMapTestSupport.*;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CleanupMenuActionTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final CleanupMenuAction action = new CleanupMenuAction("Cleanup", null, null);

	private File omap;

	@Before
	public void setUp() throws Exception {
		project(tmp.getRoot());
		omap = new File(tmp.getRoot(), "omap");
		action.getPopupMenu();
	}

	@After
	public void tearDown() throws Exception {
		// Cleared so the remote setting cannot leak into the other test.
		System.clearProperty("marathon.objectmap.use.remote");
		disposeAll();
	}

	@Test
	public void markRemoveUnusedAndCleanTheFolder() throws Exception {
		assertFalse(action.markAllItem.isEnabled());
		// Clicked later on the event thread because the click opens a modal message that blocks
		// until answered.
		SwingUtilities.invokeLater(() -> action.enableCleanupItem.doClick());
		answer("Cleaning up ObjectMap", null, "OK");
		assertTrue(action.markAllItem.isEnabled() && action.cleanFolderItem.isEnabled());

		edt(() -> action.markAllItem.doClick());
		String login = read(new File(omap, "Login.txt"));
		assertFalse(login.contains("used\ttrue") || read(new File(omap, "Main.txt")).contains("used\ttrue"));
		// A run while marking marks what it finds used.
		write(new File(omap, "Login.txt"), login.replace("ok\nused\tfalse", "ok\nused\ttrue"));
		edt(() -> action.removeUnusedItem.doClick());
		login = read(new File(omap, "Login.txt"));
		assertTrue(login.contains("component\tok") && !login.contains("component\tuser"));
		assertFalse(read(new File(omap, "Main.txt")).contains("component"));

		// The index names only Login.txt, so every other file in the folder is deleted.
		write(new File(tmp.getRoot(), "omap-index.txt"), "Login.txt\n");
		write(new File(omap, "old.txt"), "x");
		SwingUtilities.invokeLater(() -> action.cleanFolderItem.doClick());
		javax.swing.JButton ok = find(window("Cleanup Object Map Folder"), javax.swing.JButton.class, "OK");
		SwingUtilities.invokeLater(() -> ok.doClick());
		answer("Deleting files", null, "OK");
		assertEquals("[Login.txt]", java.util.Arrays.toString(omap.list()));
	}

	@Test
	public void refusesWhileTheRemoteObjectMapIsUsed() throws Exception {
		System.setProperty("marathon.objectmap.use.remote", "true");
		String login = read(new File(omap, "Login.txt"));
		// Calls the action directly with a null event, so the refusal is reached even though the
		// menu item is disabled.
		SwingUtilities.invokeLater(() -> action.markAllItem.getAction().actionPerformed(null));
		answer("Error", null, "OK");
		assertEquals(login, read(new File(omap, "Login.txt")));
	}
}
