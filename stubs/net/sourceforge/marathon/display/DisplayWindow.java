// Stand-in for the host IDE's main window: a file opened in the editor its type asks for, the extension's actions, Help > About.
package net.sourceforge.marathon.display;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.inject.Inject;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import net.sourceforge.marathon.Version;
import net.sourceforge.marathon.editor.IContentChangeListener;
import net.sourceforge.marathon.editor.IEditor;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.editor.IStatusBar;
import net.sourceforge.marathon.runtime.api.Constants;
import net.sourceforge.marathon.runtime.api.IScriptModel;
import net.sourceforge.marathon.runtime.api.OSUtils;

public class DisplayWindow extends JFrame implements IStatusBar, IContentChangeListener {

    private static final long serialVersionUID = 1L;

    private final IEditorProvider editorProvider;
    private final AboutDialog aboutDialog;
    private final IScriptModel scriptModel;
    private final JLabel statusLabel = new JLabel(" ");
    private File file;
    private IEditor editor;

    /** The script model is the class that the project's marathon.project.script.model names. */
    @Inject
    public DisplayWindow(IActionProvider actionProvider, AboutDialog aboutDialog, IEditorProvider editorProvider) throws Exception {
        this.editorProvider = editorProvider;
        this.aboutDialog = aboutDialog;
        this.scriptModel = (IScriptModel) Class.forName(System.getProperty("marathon.project.script.model")).getDeclaredConstructor().newInstance();
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        fileMenu.add(new Command("Open...", 0));
        fileMenu.add(new Command("Save", 1));
        menuBar.add(fileMenu);
        JMenu toolsMenu = new JMenu("Tools");
        JToolBar toolBar = new JToolBar();
        for (MarathonAction action : actionProvider.getActions()) {
            if (action.isMenuBar()) {
                if (action.isSeperator()) {
                    toolsMenu.addSeparator();
                } else if (action.isPopupMenu()) {
                    toolsMenu.add(action.getPopupMenu());
                } else {
                    JMenuItem item = toolsMenu.add(new Runner(action));
                    if (action.getMnemonic() != 0) {
                        item.setMnemonic(action.getMnemonic());
                    }
                    if (action.getAccelKey() != null) {
                        item.setAccelerator(OSUtils.parseKeyStroke(action.getAccelKey()));
                    }
                }
            }
            if (action.isToolBar()) {
                if (action.isSeperator()) {
                    toolBar.addSeparator();
                } else {
                    JButton button = toolBar.add(new Runner(action));
                    button.setText(action.getIcon() == null ? action.getName() : null);
                }
            }
        }
        menuBar.add(toolsMenu);
        JMenu helpMenu = new JMenu("Help");
        helpMenu.add(new Command("About", 2));
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(statusLabel, BorderLayout.SOUTH);
        updateTitle();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(800, 600);
        setLocationRelativeTo(null);
    }

    /** Shows the file in a new editor from the editor provider; an editor that rejects the text keeps the open one. */
    public void openFile(File f) throws IOException {
        String suffix = f.getName().lastIndexOf('.') < 0 ? "" : f.getName().substring(f.getName().lastIndexOf('.'));
        IEditor newEditor = editorProvider.get(suffix);
        try {
            newEditor.setText(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // the editor has told the user why
            return;
        }
        newEditor.setDirty(false);
        newEditor.setStatusBar(this);
        newEditor.addContentChangeListener(this);
        if (editor != null) {
            getContentPane().remove(editor.getComponent());
        }
        editor = newEditor;
        file = f.getCanonicalFile();
        getContentPane().add(editor.getComponent(), BorderLayout.CENTER);
        getContentPane().validate();
        updateTitle();
    }

    public void save() throws IOException {
        Files.write(file.toPath(), editor.getText().getBytes(StandardCharsets.UTF_8));
        editor.setDirty(false);
        updateTitle();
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
                if (parent.equals(dir.toPath().normalize().toFile())) {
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
        if (file != null && file.equals(f.getCanonicalFile())) {
            openFile(file);
        }
    }

    /** Text may be appended to a file unless it is open here with unsaved changes that the user wants kept. */
    public boolean canAppend(File f) throws IOException {
        if (file == null || !file.equals(f.getCanonicalFile()) || !editor.isDirty()) {
            return true;
        }
        return JOptionPane.showConfirmDialog(this, f.getName() + " has unsaved changes in the editor.\nAppend to the saved file anyway?",
                "Append", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /** The stand-in keeps no list of module functions, so there is nothing to read again. */
    public void resetModuleFunctions() {
    }

    /** The stand-in has no recorder to create the object map from; it makes the project's object-map folder. */
    public void onOMapCreation() {
        File dir = Constants.omapDirectory();
        dir.mkdirs();
        statusLabel.setText("Object map folder: " + dir);
    }

    public void setCaretLocation(int row, int column) {
        statusLabel.setText(row + " : " + column);
    }

    public void contentChanged() {
        updateTitle();
    }

    private void updateTitle() {
        String name = file == null ? "" : " - " + file.getName() + (editor.isDirty() ? " *" : "");
        setTitle(Version.blurbTitle() + " [" + System.getProperty("marathon.project.name", "") + "]" + name);
    }

    /** Runs an action on the open script and shows the exception it throws. */
    private class Runner extends AbstractAction {
        private static final long serialVersionUID = 1L;
        private final MarathonAction action;

        Runner(MarathonAction action) {
            super(action.getName(), action.getIcon());
            putValue(SHORT_DESCRIPTION, action.getDescription());
            this.action = action;
        }

        public void actionPerformed(ActionEvent e) {
            try {
                action.actionPerformed(DisplayWindow.this, scriptModel, editor == null ? "" : editor.getText(),
                        editor == null ? 0 : editor.getSelectionStart(), editor == null ? 0 : editor.getSelectionEnd(),
                        editor == null ? 0 : editor.getCaretLine());
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(DisplayWindow.this, String.valueOf(ex), action.getName(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** File > Open, File > Save, Help > About. */
    private class Command extends AbstractAction {
        private static final long serialVersionUID = 1L;
        private final int kind;

        Command(String name, int kind) {
            super(name);
            this.kind = kind;
        }

        public void actionPerformed(ActionEvent e) {
            try {
                if (kind == 0) {
                    JFileChooser chooser = new JFileChooser(Constants.getMarathonProjectDirectory());
                    if (chooser.showOpenDialog(DisplayWindow.this) == JFileChooser.APPROVE_OPTION) {
                        openFile(chooser.getSelectedFile());
                    }
                } else if (kind == 1 && editor != null) {
                    save();
                } else if (kind == 2) {
                    aboutDialog.display();
                }
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(DisplayWindow.this, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
