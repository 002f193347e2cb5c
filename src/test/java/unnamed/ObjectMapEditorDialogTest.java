/*
 * Drives the object map editor opened through EditObjectMapAction on a project with containers
 * Login (user, ok) and Main (Exit). One test adds a container and a component, removes one, adds a
 * recognition property and renames another, then saves and checks the files. It then checks that
 * closing with unsaved changes asks first. Another test filters the tree and resets it, and a last
 * one checks ObjectMapSpec's matching methods. The rows and select helpers read the tree on the
 * event thread with every node expanded, so a row index names a node.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.OMapTestSupport.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;


public class ObjectMapEditorDialogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ObjectMapEditorDialog editor;

	@Before
	public void open() throws Exception {
		project(tmp.getRoot());
		SwingUtilities.invokeLater(() -> {
			try {
				// Started with invokeLater because the editor is modal; the test thread then waits
				// for it by title.
				new EditObjectMapAction("Edit", null, null, null).actionPerformed(displayWindow(), null, "", 0, 0, 0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		editor = (ObjectMapEditorDialog) window("Object Map Editor");
	}

	@After
	public void close() throws Exception {
		disposeAll();
	}

	private List<String> rows() throws Exception {
		List<String> rows = new ArrayList<String>();
		edt(() -> {
			// Expanding every node first ensures each component has a row, so rows() lists the
			// whole tree in display order.
			editor.setTreeExpanded(editor.tree, true);
			for (int i = 0; i < editor.tree.getRowCount(); i++) {
				Object node = editor.tree.getPathForRow(i).getLastPathComponent();
				// Container rows show their container's text, which is its title (Login, Main).
				rows.add(node instanceof ContainerNode ? ((ContainerNode) node).container.toString() : node.toString());
			}
		});
		return rows;
	}

	private void select(String row) throws Exception {
		// Indices come from a freshly expanded tree, so the selection matches the list just read.
		int index = rows().indexOf(row);
		edt(() -> editor.tree.setSelectionRow(index));
	}

	@Test
	public void editsAreWrittenOnSaveAndCloseAsksForUnsavedChanges() throws Exception {
		// Clicked with invokeLater because the title prompt is modal; answer then types the title
		// and presses OK.
		SwingUtilities.invokeLater(() -> find(editor, javax.swing.JButton.class, "Add Container...").doClick());
		answer("Title for the Container", "Settings", "OK");
		select("Settings");
		// The listener is called directly with a null event and adds the component to the selected
		// Settings container.
		SwingUtilities.invokeLater(() -> new AddComponentListener(editor).actionPerformed(null));
		answer("Name of the Component", "apply", "OK");
		select("user");
		edt(() -> editor.removeButton.doClick());
		select("ok");
		SwingUtilities.invokeLater(() -> editor.addPropertyButton.doClick());
		// ok is selected, so the new recognition property is added to it.
		AddPropertyDialog add = (AddPropertyDialog) window("Add Recognition Property");
		edt(() -> {
			add.propertyCombo.setSelectedIndex(0);
			add.methodCombo.setSelectedItem("startsWith");
			add.valueField.setText("O");
			add.getOKButton().doClick();
		});
		select("Exit");
		edt(() -> {
			JTree tree = editor.tree;
			// Renames Exit to Quit through the model, the same way an in-place tree edit would.
			tree.getModel().valueForPathChanged(tree.getSelectionPath(), "Quit");
		});
		// user is gone, Exit shows as Quit, and the new container with its component comes last.
		assertEquals("[Login, ok, Main, Quit, Settings, apply]", rows().toString());
		click(editor, "Save");

		File omap = new File(tmp.getRoot(), "omap");
		assertEquals("Login.txt\nMain.txt\nSettings.txt\n", read(new File(tmp.getRoot(), "omap-index.txt")));
		String login = read(new File(omap, "Login.txt"));
		assertFalse(login.contains("user"));
		assertTrue(login.contains("component\tok\nused\ttrue\nproperty\ttext\tOK\nrecognition\ttext\tequals\tOK\n"
				+ "recognition\ttext\tstartsWith\tO\n"));
		assertTrue(read(new File(omap, "Main.txt")).contains("component\tQuit\n"));
		// The new container has no properties, so a blank line follows its title line.
		assertEquals("title\tSettings\n\ncomponent\tapply\nused\ttrue\n", read(new File(omap, "Settings.txt")));

		select("Settings");
		edt(() -> editor.removeButton.doClick());
		SwingUtilities.invokeLater(() -> editor.getCloseButton().doClick());
		// Cancel must keep the editor open with the change still pending.
		answer("Save Object Map", null, "Cancel");
		assertTrue(editor.isShowing());
		SwingUtilities.invokeLater(() -> editor.getCloseButton().doClick());
		answer("Save Object Map", null, "No");
		assertFalse(editor.isShowing());
		// Answering No closes without saving, so removing Settings never reaches the index file.
		assertTrue(read(new File(tmp.getRoot(), "omap-index.txt")).contains("Settings.txt"));
	}

	@Test
	public void filterShowsOnlyMatchingComponentsAndResetBringsAllBack() throws Exception {
		SwingUtilities.invokeLater(() -> find(editor, javax.swing.JButton.class, "Filter...").doClick());
		RecognitionPropertyDialog filter = (RecognitionPropertyDialog) window("Filter by Recognition Property");
		edt(() -> {
			filter.nameField.setText("text");
			filter.methodCombo.setSelectedItem("endsWith");
			filter.valueField.setText("xit");
			filter.getOKButton().doClick();
		});
		// Only Exit matches endsWith "xit", and its container Main stays as its parent.
		assertEquals("[Main, Exit]", rows().toString());
		edt(() -> {
			Object main = editor.tree.getPathForRow(0).getLastPathComponent();
			Object exit = editor.tree.getPathForRow(1).getLastPathComponent();
			// The filtered model must index Exit as Main's first child, not by its position in the
			// unfiltered map.
			assertEquals(0, editor.tree.getModel().getIndexOfChild(main, exit));
		});
		click(editor, "Reset Filter");
		assertEquals("[Login, user, ok, Main, Exit]", rows().toString());
	}

	@Test
	public void specComparesByItsMethod() {
		// Worked cases: equalsIgnoreCase ignores case while equals does not. matches needs the
		// whole value to fit, so "O." matches "OK" but "O" does not. A null value fails equals.
		assertTrue(new ObjectMapSpec("n", "equalsIgnoreCase", "ok").matchesValue("OK"));
		assertFalse(new ObjectMapSpec("n", "equals", "ok").matchesValue("OK"));
		assertTrue(new ObjectMapSpec("n", "contains", "K").matchesValue("OK!"));
		assertTrue(new ObjectMapSpec("n", "startsWith", "O").matchesValue("OK"));
		assertTrue(new ObjectMapSpec("n", "matches", "O.").matchesValue("OK"));
		assertFalse(new ObjectMapSpec("n", "matches", "O").matchesValue("OK"));
		assertFalse(new ObjectMapSpec("n", "equals", "ok").matchesValue(null));
	}
}
