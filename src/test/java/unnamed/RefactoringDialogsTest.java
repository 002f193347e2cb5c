/*
 * Runs each refactoring action as the display window would, on the event thread, against a
 * temporary project. The test answers the ScriptDialog, the module dialog, the file chooser and
 * the message panes found on screen. Each test starts with a fresh project holding
 * TestCases/login.rb, two modules and an empty TestData folder, plus a RecordingWindow with
 * login.rb open. The window and the Model subclass log their update callbacks into the shared
 * calls list. Tests then check the editor text, the files written and the order of callbacks; the
 * refusal test checks that nothing was written or recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.brateria.marathonite.refactor.ruby.MarathonITERubyScriptModel;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.display.MarathonModuleDialog;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.editor.TextEditor;

/** Each refactoring from the window through its action and dialog, answered as a user would. */
public class RefactoringDialogsTest {

    private static final String SCRIPT = "#{{{ Marathon\nrequire 'helpers'\n#}}} Marathon\n\ndef test\n    with_window(\"Login\") {\n"
            + "        select(\"user\", \"fred\")\n        select(\"name\", \"fred\")\n        enter_user(\"admin\")\n    }\nend\n";
    private static final String SELECTS = "        select(\"user\", \"fred\")\n        select(\"name\", \"fred\")\n";
    /**
     * Static because the window builds its own Model from the class name in a system property, so
     * the two instances share no fields. It is a Vector because the event thread adds to it while
     * the test thread reads it.
     */
    private static final List<String> calls = new Vector<String>();
    /**
     * Every suffix gets a plain TextEditor.
     */
    private static final IEditorProvider editors = suffix -> new TextEditor();

    /**
     * This instance is what the actions receive; the instance the window creates from the property
     * logs to the same static list.
     */
    private final MarathonITERubyScriptModel model = new Model();
    private File project;
    private DisplayWindow window;

    public static class Model extends MarathonITERubyScriptModel {
        public void fileUpdated(File file, SCRIPT_FILE_TYPE type) {
            calls.add("model.fileUpdated " + file.getName() + " " + type);
        }
    }

    /**
     * resetModuleFunctions only records and does not call super. The other two overrides record
     * and then call super.
     */
    private static class RecordingWindow extends DisplayWindow {
        private static final long serialVersionUID = 1L;

        RecordingWindow() throws Exception {
            super(() -> new MarathonAction[0], null, editors);
        }

        public void fileUpdated(File f) throws IOException {
            calls.add("fileUpdated " + f.getName());
            super.fileUpdated(f);
        }

        public void updateScript(String script) {
            calls.add("updateScript");
            super.updateScript(script);
        }

        public void resetModuleFunctions() {
            calls.add("resetModuleFunctions");
        }
    }

    @Before
    public void openScript() throws Exception {
        // A new directory for each test, so files written by one test cannot affect another.
        project = Files.createTempDirectory("dialogs").toFile();
        for (String dir : new String[] { "TestCases", "Modules", "TestData" }) {
            new File(project, dir).mkdir();
        }
        write("TestCases/login.rb", SCRIPT);
        write("Modules/helpers.rb", "def enter_user(user_name)\nend\n");
        write("Modules/admin.rb", "def other\nend\n");
        // All properties are set before the window is created and login.rb is opened. The data
        // directory is given as an absolute path, while the others are relative to the project.
        System.setProperty("marathon.project.dir", project.getPath());
        System.setProperty("marathon.test.dir", "TestCases");
        System.setProperty("marathon.capture.dir", "Modules");
        System.setProperty("marathon.data.dir", new File(project, "TestData").getPath());
        System.setProperty("marathon.project.script.model", Model.class.getName());
        // Cleared before the window exists, so the list covers only this test.
        calls.clear();
        window = new RecordingWindow();
        window.openFile(new File(project, "TestCases/login.rb"));
    }

    @After
    public void closeWindows() {
        // Disposes every window, including a modal dialog a failed test left open.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    @Test
    public void extractsFunctionIntoScriptWithChosenParametersInOrder() throws Exception {
        ScriptDialog dialog = open(new ExtractFunctionAction("Extract", "", null, editors), SCRIPT, SELECTS);
        tick(dialog, true, "\"fred\"", "\"user\"");
        assertEquals(Arrays.asList("fred (7,8)", "user (7)"), listed(dialog));
        tick(dialog, false, "\"fred\"");
        assertEquals(Arrays.asList("user (7)"), listed(dialog));
        // Ticked again, "fred" goes to the end, after "user". Selecting index 1 and pressing Up
        // puts it first, so the parameters are fred, user.
        tick(dialog, true, "\"fred\"");
        SwingUtilities.invokeAndWait(() -> dialog.list.setSelectedIndex(1));
        press(dialog, "Up");
        press(dialog, "Extract");
        // Only a function name is given, so the function is added to the script itself.
        answerModuleDialog("pick_user", null);
        awaitClosed(dialog);
        String script = window.getEditor().getText();
        // Both selected lines become one call. The function follows after a blank line.
        assertTrue(script, script.startsWith(SCRIPT.replace(SELECTS, "        pick_user(\"fred\", \"user\")\n") + "\n"));
        assertTrue(script, script.contains("def pick_user fred = \"fred\", user = \"user\"\n"));
        // Each "fred" becomes fred, and "user" is replaced only where it was chosen.
        assertTrue(script, script.contains("select(user, fred)\n  select(\"name\", fred)"));
    }

    @Test
    public void extractsFunctionToModule() throws Exception {
        ScriptDialog dialog = open(new ExtractFunctionAction("Extract", "", null, editors), SCRIPT, "        enter_user(\"admin\")\n");
        tick(dialog, true, "\"admin\"");
        press(dialog, "Extract to Module");
        // admin names the existing Modules/admin.rb. The function is appended after its content,
        // and a require for it is added to the header.
        answerModuleDialog("enter_admin", "admin");
        awaitClosed(dialog);
        String module = read("Modules/admin.rb");
        assertTrue(module, module.startsWith("def other\nend\n\ndef enter_admin user_name = \"admin\"\n"));
        assertTrue(module, module.contains("enter_user(user_name)"));
        String script = window.getEditor().getText();
        assertTrue(script, script.startsWith("#{{{ Marathon\nrequire 'helpers'\nrequire 'admin'\n#}}} Marathon\n"));
        assertTrue(script, script.contains("    with_window(\"Login\") {\n        select(\"user\", \"fred\")\n" + "        select(\"name\", \"fred\")\n        enter_admin"));
        // Saving the module notifies the model first, then the window, and only then the script is
        // updated and the module functions reset.
        assertEquals(Arrays.asList("model.fileUpdated admin.rb MODULE", "fileUpdated admin.rb", "updateScript", "resetModuleFunctions"), calls);
    }

    @Test
    public void makesTestDataDriven() throws Exception {
        // No selection (offsets 0, 0) converts the whole test.
        ScriptDialog dialog = open(new RefactorTestAction("Convert", "", null, editors), SCRIPT, null);
        tick(dialog, true, "\"fred\"", "\"admin\"");
        press(dialog, "Convert");
        // The name has no extension; the data file is written as TestData/login.csv.
        answerFileChooser("login");
        awaitClosed(dialog);
        // The header row is the test-name column, then one column per variable. "admin" is named
        // user_name after enter_user's parameter; the second row holds the values.
        assertEquals("\"marathon_test_name\",\"fred\",\"user_name\"\n\"Extracted Data\",\"fred\",\"admin\"\n", read("TestData/login.csv"));
        assertEquals(SCRIPT.replace("require 'helpers'\n", "require 'helpers'\nuse_data_file('login.csv')\n")
                .replace("\"fred\"", "$fred").replace("\"admin\"", "$user_name"), window.getEditor().getText());
        // No module is written, so resetModuleFunctions is not called.
        assertEquals(Arrays.asList("fileUpdated login.csv", "updateScript"), calls);
    }

    @Test
    public void wrapsSelectionInDataLoop() throws Exception {
        ScriptDialog dialog = open(new RefactorScriptAction("Loop", "", null, editors), SCRIPT, "        select(\"user\", \"fred\")\n");
        tick(dialog, true, "\"fred\"");
        press(dialog, "Create Loop");
        answerFileChooser("users.csv");
        awaitClosed(dialog);
        // Both rows are "fred": the variable name, then the value.
        assertEquals("\"fred\"\n\"fred\"\n", read("TestData/users.csv"));
        assertEquals(SCRIPT.replace("        select(\"user\", \"fred\")\n",
                "        with_data('users.csv') {\n            select(\"user\", $fred)\n        }\n"), window.getEditor().getText());
    }

    @Test
    public void refusesWhatCannotBeRefactored() throws Exception {
        // Replacing the require with use_data_file makes the script look data-driven already.
        String dataDriven = SCRIPT.replace("require 'helpers'", "use_data_file('login.csv')");
        start(new RefactorTestAction("Convert", "", null, editors), dataDriven, null);
        assertEquals("Selection cannot be refactored: use_data_file moniker found. The test is already Data Driven?", message());
        start(new ExtractFunctionAction("Extract", "", null, editors), SCRIPT, "#}}} Marathon");
        assertEquals("Selection cannot be refactored: No refactorable code is selected", message());
        ScriptDialog dialog = open(new RefactorScriptAction("Loop", "", null, editors), SCRIPT, "        select(\"user\", \"fred\")\n");
        // No constant is ticked, so the dialog shows an error and stays open until Cancel.
        press(dialog, "Create Loop");
        assertEquals("Error: No constants selected. Can't create a data loop", message());
        press(dialog, "Cancel");
        awaitClosed(dialog);

        // The window now shows a module, which is not a test script.
        window.openFile(new File(project, "Modules/helpers.rb"));
        start(new RefactorTestAction("Convert", "", null, editors), SCRIPT, null);
        assertEquals("Not a Marathon test script file", message());
        write("other.rb", SCRIPT);
        // other.rb lies outside the test and module directories.
        window.openFile(new File(project, "other.rb"));
        start(new ExtractFunctionAction("Extract", "", null, editors), SCRIPT, "        select(\"user\", \"fred\")\n");
        assertEquals("Not a Marathon script file", message());
        // No refusal may record a callback or leave a data file behind.
        assertEquals(Arrays.asList(), calls);
        assertEquals(0, new File(project, "TestData").list().length);
    }

    /** Runs the action as the window does, on the event thread, and returns the dialog it shows. */
    private ScriptDialog open(MarathonAction action, String script, String selection) throws Exception {
        // Returns null when no dialog shows within 10 s.
        start(action, script, selection);
        return await(ScriptDialog.class, 10000);
    }

    private void start(MarathonAction action, String script, String selection) throws Exception {
        // A null selection gives offsets 0, 0. Otherwise they are the first occurrence of the
        // selection text.
        int start = selection == null ? 0 : script.indexOf(selection);
        int end = selection == null ? 0 : start + selection.length();
        SwingUtilities.invokeLater(() -> {
            try {
                // Passes this test's model, not the one the window builds.
                action.actionPerformed(window, model, script, start, end, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Column 1 holds the literal and column 0 its tick box; every row with that literal is set.
     */
    private static void tick(ScriptDialog dialog, boolean chosen, String... literals) throws Exception {
        for (String literal : literals) {
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < dialog.valueTable.getRowCount(); row++) {
                    if (dialog.valueTable.getValueAt(row, 1).equals(literal)) {
                        dialog.valueTable.setValueAt(Boolean.valueOf(chosen), row, 0);
                    }
                }
            });
        }
    }

    private static List<Object> listed(ScriptDialog dialog) {
        List<Object> listed = new Vector<Object>();
        for (int i = 0; i < dialog.list.getModel().getSize(); i++) {
            listed.add(dialog.list.getModel().getElementAt(i));
        }
        return listed;
    }

    private static void press(Container container, String text) throws Exception {
        // The button is looked up on the calling thread. The click is queued with invokeLater
        // because it may open a modal dialog and block.
        AbstractButton button = find(container, AbstractButton.class, text);
        SwingUtilities.invokeLater(() -> button.doClick());
    }

    private static void answerModuleDialog(String function, String file) throws Exception {
        MarathonModuleDialog dialog = await(MarathonModuleDialog.class, 10000);
        SwingUtilities.invokeAndWait(() -> {
            // The fields are found by their component names, which match here by find's getName
            // test.
            find(dialog, JTextField.class, "Function name:").setText(function);
            if (file != null) {
                find(dialog, JTextField.class, "File name:").setText(file);
            }
        });
        press(dialog, "OK");
    }

    private static void answerFileChooser(String name) throws Exception {
        JFileChooser chooser = await(JFileChooser.class, 10000);
        SwingUtilities.invokeAndWait(() -> {
            // Picks a file in the chooser's current directory, then approves, which closes the
            // chooser.
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
            chooser.approveSelection();
        });
    }

    private static String message() throws Exception {
        JOptionPane pane = await(JOptionPane.class, 10000);
        // Setting the value closes the option dialog; its message is then returned as a string.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    /** The first showing component of the type, waited for up to the given time. */
    private static <T extends Component> T await(Class<T> type, long millis) throws Exception {
        // Polls every 50 ms and returns null on timeout instead of failing.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window w : Window.getWindows()) {
                T found = w.isShowing() ? find(w, type, null) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void awaitClosed(Window dialog) throws Exception {
        // Waits up to 200 × 50 ms, or 10 s.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertTrue("dialog closed", !dialog.isShowing());
    }

    /**
     * Searches depth-first, testing c itself before its children. A component matches by its name,
     * or, for a button, by its text.
     */
    private static <T extends Component> T find(Component c, Class<T> type, String name) {
        if (type.isInstance(c) && (name == null || name.equals(c.getName())
                || c instanceof AbstractButton && name.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, type, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void write(String path, String text) throws IOException {
        // Uses the platform's default charset, as does read below.
        Files.write(new File(project, path).toPath(), text.getBytes());
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(project, path).toPath()));
    }
}
