// Stand-in for the host IDE's main window: a script opened in an editor, the extension's actions in a menu.
package net.sourceforge.marathon.display;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import net.sourceforge.marathon.editor.IEditor;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.Constants;
import net.sourceforge.marathon.runtime.api.IScriptModel;

public class DisplayWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    private final IEditorProvider editorProvider;
    private final IScriptModel scriptModel;
    private File file;
    private IEditor editor;

    /** The script model is the class that the project's marathon.project.script.model names. */
    public DisplayWindow(IActionProvider actionProvider, final AboutDialog aboutDialog, IEditorProvider editorProvider) throws Exception {
        this.editorProvider = editorProvider;
        this.scriptModel = (IScriptModel) Class.forName(System.getProperty("marathon.project.script.model")).getDeclaredConstructor().newInstance();
        JMenuBar menuBar = new JMenuBar();
        JMenu toolsMenu = new JMenu("Tools");
        for (final MarathonAction action : actionProvider.getActions()) {
            toolsMenu.add(new AbstractAction(action.getName(), action.getIcon()) {
                private static final long serialVersionUID = 1L;

                public void actionPerformed(ActionEvent e) {
                    try {
                        action.actionPerformed(DisplayWindow.this, scriptModel, editor.getText(), editor.getSelectionStart(),
                                editor.getSelectionEnd(), editor.getCaretLine());
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(DisplayWindow.this, String.valueOf(ex), action.getName(), JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        menuBar.add(toolsMenu);
        JMenu helpMenu = new JMenu("Help");
        helpMenu.add(new AbstractAction("About") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                aboutDialog.display();
            }
        });
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
        setSize(800, 600);
    }

    /** Shows the file in a new editor from the editor provider. */
    public void openFile(File f) throws IOException {
        String suffix = f.getName().lastIndexOf('.') < 0 ? "" : f.getName().substring(f.getName().lastIndexOf('.'));
        if (editor != null) {
            getContentPane().remove(editor.getComponent());
        }
        editor = editorProvider.get(suffix);
        editor.setText(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        file = f.getCanonicalFile();
        getContentPane().add(editor.getComponent(), BorderLayout.CENTER);
        getContentPane().validate();
        setTitle(file.getName());
    }

    public IEditor getEditor() {
        return editor;
    }

    public boolean isTestFile() {
        return isIn("marathon.test.dir");
    }

    public boolean isModuleFile() {
        return isIn("marathon.capture.dir");
    }

    private boolean isIn(String property) {
        if (file == null || !file.getName().endsWith(scriptModel.getSuffix())) {
            return false;
        }
        for (File dir : Constants.getMarathonDirectories(property)) {
            for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
                if (parent.equals(dir)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Replaces the open script's text; it stays unsaved. */
    public void updateScript(String script) {
        editor.setText(script);
    }

    /** A file changed on disk: the open one is read again. */
    public void fileUpdated(File f) throws IOException {
        if (f.getCanonicalFile().equals(file)) {
            openFile(file);
        }
    }

    /** Text is appended to the file open here only when the user agrees. */
    public boolean canAppend(File f) throws IOException {
        return !f.getCanonicalFile().equals(file) || JOptionPane.showConfirmDialog(this, "Append to " + f.getName()
                + " that is open in the editor?", "Append", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /** The stand-in keeps no list of module functions, so there is nothing to read again. */
    public void resetModuleFunctions() {
    }
}
