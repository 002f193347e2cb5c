/*
 * Handles the Extract button: it asks for the function's name and description, runs the generator
 * for EXTRACT_FUNCTION on the dialog's data model, and puts the rewritten script followed by the
 * new function back into the editor. Cancelling the details dialog does nothing, and on an error
 * the message is shown and the dialog stays open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.MarathonModuleDialog;

final class ExtractListener implements ActionListener {

	private ExtractModuleDialog parent;

	ExtractListener(ExtractModuleDialog dialog) {
	    parent = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
	    MarathonModuleDialog dialog = new MarathonModuleDialog(parent, "Method Details", parent.model.getSuffix(), false);
	    dialog.setLocationRelativeTo(parent);
	    dialog.setVisible(true);
	    if (dialog.isOk()) {
	        parent.dataModel.setName(dialog.getFunctionName());
	        parent.dataModel.setDescription(dialog.getDescription());
	        try {
	            GenerationResult result = parent.generator.refactor(DialogType.EXTRACT_FUNCTION, parent.dataModel);
	            parent.window.updateScript(result.script + "\n" + result.function);
	            parent.dispose();
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	            JOptionPane.showMessageDialog(parent, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	        }
	    }
	}

}
