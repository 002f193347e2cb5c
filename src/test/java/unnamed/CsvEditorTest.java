/*
 * Each test starts from DATA, a header line and three rows, loaded into an editor obtained through
 * the provider; row edits and row actions are driven through the table and its input map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.CompletableFuture;

import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

import net.sourceforge.marathon.runtime.api.OSUtils;

/** The CSV editor from the editor provider: text in and out, cell edits and the row actions. */
public class CsvEditorTest {

	private static final String DATA = "\"user\",\"password\"\n\"admin\",\"secret\"\n\"guest\",\"guest\"\n\"tester\",\"t1\"\n";

	private CsvEditor editor;

	@Before
	public void open() {
		editor = (CsvEditor) new ScriptEditorProvider().get(".csv");
		editor.setStatusBar((row, column) -> {
		});
		editor.setText(DATA);
	}

	@Test
	public void textComesBackAsLoadedWithTheFirstLineNamingTheColumns() {
		assertEquals(DATA, editor.getText());
		assertEquals(3, editor.table.getRowCount());
		assertEquals("password", editor.table.getColumnModel().getColumn(1).getHeaderValue());
		assertEquals("secret", editor.table.getValueAt(0, 1));
	}

	@Test
	public void editAddDuplicateAndDeleteLeaveExactlyThoseRows() {
		editor.table.setValueAt("g2", 1, 1);
		editor.table.changeSelection(2, 1, false, false);
		// Tab on the last cell of the last row appends a row, which is why row 3 exists for
		// "newbie" below.
		KeyEvent tab = new KeyEvent(editor.table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_TAB, '\t');
		for (KeyListener listener : editor.table.getKeyListeners()) {
			listener.keyPressed(tab);
		}
		editor.table.setValueAt("newbie", 3, 0);
		editor.table.changeSelection(0, 0, false, false);
		run(OSUtils.parseKeyStroke("^+="));
		editor.table.changeSelection(3, 0, false, false);
		run(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0));
		run(OSUtils.parseKeyStroke("^S+="));
		// Traced: guest's password is g2, newbie was appended, admin was duplicated, tester (row 3
		// after the duplicate) was deleted, and an empty row was added at the end.
		assertEquals("\"user\",\"password\"\n\"admin\",\"secret\"\n\"admin\",\"secret\"\n\"guest\",\"g2\"\n\"newbie\",\"\"\n\"\",\"\"\n",
				editor.getText());
		assertTrue(editor.isDirty());
	}

	@Test
	public void anEmptyFileIsRefused() throws Exception {
		// Started before setText because the error dialog is modal and blocks until pressed.
		CompletableFuture<String> message = DialogAnswer.press("Message", "OK");
		try {
			editor.setText("");
			fail("empty CSV accepted");
		} catch (RuntimeException e) {
			assertTrue(message.get().contains("Error in opening a CSV file: Invalid data file\n"));
		}
		// The refused load leaves the previous text in place.
		assertEquals(DATA, editor.getText());
	}

	private void run(KeyStroke key) {
		// Runs the action bound to the key directly, without sending key events.
		editor.table.getActionMap().get(editor.table.getInputMap().get(key)).actionPerformed(null);
	}
}
