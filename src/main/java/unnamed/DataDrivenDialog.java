/*
 * Dialog that turns a test into a data-driven test or wraps code in a data loop, depending on
 * dialogType. The constructor picks the title and rejects tests that are already data driven. The
 * single button it creates hands the work to DataDrivenListener, which reads this dialog's model,
 * generator and window.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JButton;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class DataDrivenDialog extends ScriptDialog {

	private static final long serialVersionUID = 1L;

	final DisplayWindow window;

    private JButton okButton;

    public DataDrivenDialog(DisplayWindow window, IScriptModel model, String code, int startOffset, int endOffset,
        int currentOffset, IEditorProvider editorProvider, int dialogType) throws ScriptException {
        super(window, dialogType == DialogType.TEST_METHOD ? "Create Data Driven Test" : "Create Data Driven Loop", model, code, startOffset, endOffset, currentOffset, editorProvider, dialogType);
        // Java requires the super call first, so this check runs only after the base dialog is
        // built; the text use_data_file anywhere in the code counts as already converted.
        if (dialogType == DialogType.TEST_METHOD && code.contains("use_data_file")) {
            throw new ScriptException("use_data_file moniker found. The test is already Data Driven?", null);
        }
        this.window = window;
    }

    @Override
    protected final Component createOptionsPanel() {
        return null;
    }

    @Override
    public final JButton[] createButtons() {
        if (dialogType == DialogType.TEST_METHOD) {
            okButton = new JButton("Convert", UIUtils.ICON_CONVERT);
        }
        else {
            okButton = new JButton("Create Loop", UIUtils.ICON_LOOP);
        }
        okButton.addActionListener(new DataDrivenListener(this));
        return new JButton[] { okButton };
    }

    public final JButton getOKButton() {
        return okButton;
    }

}
