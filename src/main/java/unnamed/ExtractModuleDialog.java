/*
 * Refactoring dialog that extracts selected script code into a function, kept either in the
 * current script or appended to a module file. The base ScriptDialog is built with the
 * EXTRACT_FUNCTION type, and createButtons supplies two buttons whose listeners,
 * ExtractToModuleListener and ExtractListener, read this dialog's model, dataModel, generator and
 * window.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class ExtractModuleDialog extends ScriptDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Editor window that receives the rewritten script and file updates from both listeners.
	 */
	final DisplayWindow window;

    private JButton okButton;

    public ExtractModuleDialog(DisplayWindow window, IScriptModel model, String code, int startOffset, int endOffset,
        int currentOffset, IEditorProvider editorProvider) throws ScriptException {
        super(window, "Extract a Module function", model, code, startOffset, endOffset, currentOffset, editorProvider, DialogType.EXTRACT_FUNCTION);
        this.window = window;
    }

    /**
     * When the file exists it is read line by line, with the reader closed in the finally block
     * even if a read fails; a file that does not exist is skipped, so only I/O errors on an
     * existing file are thrown.
     */
    static void readFile(File file) throws FileNotFoundException, IOException {
        StringBuilder contents = new StringBuilder();
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    contents.append(line + "\n");
                }
            }
            finally {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }
        }
    }

    @Override
    public final JButton[] createButtons() {
        JButton moduleButton = new JButton("Extract to Module", UIUtils.ICON_MODULE);
        moduleButton.addActionListener(new ExtractToModuleListener(this));

        okButton = new JButton("Extract", UIUtils.ICON_EXTRACT);
        okButton.addActionListener(new ExtractListener(this));
        return new JButton[] { moduleButton, okButton };
    }

    public final JButton getOKButton() {
        return okButton;
    }

}
