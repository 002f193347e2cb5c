/*
 * Checks that the object-map configuration dialog saves what the user adds and removes. The test
 * writes a project whose configuration file holds one component-naming entry, then opens the
 * dialog through its action on the event thread. It adds a container-naming list and a
 * component-recognition list through the Add... sub-dialogs, cancels a third, removes the seeded
 * naming entry, and presses OK. A fresh ObjectMapConfiguration then reads the saved settings back,
 * so the checks cover what was persisted rather than what the dialog holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.OMapTestSupport.*;

import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.sourceforge.marathon.objectmap.ObjectMapConfiguration;
import net.sourceforge.marathon.objectmap.ObjectMapConfiguration.PropertyList;

public class EditorConfigDialogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() throws Exception {
		disposeAll();
	}

	/**
	 * Clicks with invokeLater rather than invokeAndWait because the properties dialog is modal and
	 * the click would not return until it closed. The dialog is then found by its title while it
	 * shows.
	 */
	private PropertiesDialog add(EditorConfigDialog dialog, int tab, String title) throws Exception {
		Container panel = (Container) dialog.tabs.getComponentAt(tab);
		SwingUtilities.invokeLater(() -> find(panel, JButton.class, "Add...").doClick());
		return (PropertiesDialog) window(title);
	}

	@Test
	public void addedAndRemovedListsAreSavedAndReadBack() throws Exception {
		project(tmp.getRoot());
		write(new File(tmp.getRoot(), "omap-configuration.txt"), "component.naming\tname\n");
		SwingUtilities.invokeLater(() -> {
			try {
				// The action opens a modal dialog, so it must run on the event thread. Runnable
				// cannot throw a checked exception, so any exception is wrapped.
				new EditObjectMapConfigAction("Conf", null, null, null).actionPerformed(displayWindow(), null, "", 0, 0, 0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		EditorConfigDialog dialog = (EditorConfigDialog) window("Object Map Configuration");

		PropertiesDialog naming = add(dialog, 0, "Add Container Naming Properties");
		edt(() -> naming.propertiesField.setText("title, oMapClassName"));
		assertTrue(naming.getOKButton().isEnabled());
		edt(() -> naming.getOKButton().doClick());
		PropertiesDialog recognition = add(dialog, 3, "Add Component Recognition Properties");
		edt(() -> recognition.propertiesField.setText("text"));
		// With only properties typed, OK must still be disabled here. The next step supplies a
		// class name and a priority before clicking it.
		assertFalse(recognition.getOKButton().isEnabled());
		edt(() -> {
			recognition.classNameField.setText("javax.swing.JButton");
			recognition.prioritySpinner.setValue(70);
			recognition.getOKButton().doClick();
		});
		// Closing this third dialog must add nothing: the read-back below expects exactly one
		// recognition list.
		PropertiesDialog cancelled = add(dialog, 3, "Add Component Recognition Properties");
		edt(() -> {
			cancelled.classNameField.setText("x");
			cancelled.propertiesField.setText("y");
			cancelled.getCloseButton().doClick();
		});
		// Tab 2 lists the entry seeded from the configuration file; removing index 0 should leave
		// that list empty once saved.
		Container componentNaming = (Container) dialog.tabs.getComponentAt(2);
		edt(() -> find(componentNaming, JList.class, null).setSelectedIndex(0));
		click(componentNaming, "Remove");
		edt(() -> dialog.getOKButton().doClick());

		ObjectMapConfiguration read = new ObjectMapConfiguration();
		assertEquals("[title, oMapClassName]", read.getContainerNamingProperties().get(0).properties.toString());
		assertEquals(1, read.getComponentRecognitionProperties().size());
		PropertyList button = read.getComponentRecognitionProperties().get(0);
		assertEquals("javax.swing.JButton 70 [text]", button.className + " " + button.priority + " " + button.properties);
		assertTrue(read.getComponentNamingProperties().isEmpty());
	}
}
