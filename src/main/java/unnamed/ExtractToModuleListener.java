/*
 * Handles Extract to Module: after the user names the function and picks a module file, it
 * generates the function, appends it to that file and updates the editor with the rewritten
 * script. Nothing is written or changed when the details dialog is cancelled or the window refuses
 * to append to an existing file.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.MarathonModuleDialog;
import net.sourceforge.marathon.runtime.api.IScriptModel;

final class ExtractToModuleListener implements ActionListener {

	private ExtractModuleDialog parent;

	ExtractToModuleListener(ExtractModuleDialog dialog) {
	    parent = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
	    MarathonModuleDialog dialog = new MarathonModuleDialog(parent, "Module Method Details", parent.model.getSuffix());
	    dialog.setLocationRelativeTo(parent);
	    dialog.setVisible(true);
	    if (dialog.isOk()) {
	        parent.dataModel.setName(dialog.getFunctionName());
	        parent.dataModel.setDescription(dialog.getDescription());
	        try {
	            File f = new File(dialog.getModuleDirectory(), dialog.getFileName());
	            // The module's script name is given to the generator, so the script gets its
	            // require line.
	            String scriptName = parent.model.getScriptName(f);
	            parent.dataModel.setSource(scriptName);
	            GenerationResult result = parent.generator.refactor(DialogType.EXTRACT_FUNCTION, parent.dataModel);
	            String updatedText = result.function;

	            boolean save = false;
	            if (f.exists() == false || parent.window.canAppend(f)) {
	                ExtractModuleDialog.readFile(f);
	                // Append mode keeps the existing module content and adds the function at the
	                // end; a missing file is created.
	                FileWriter fileWriter = new FileWriter(f, true);
	                fileWriter.write(updatedText);
	                fileWriter.flush();
	                fileWriter.close();
	                save = true;
	            }
	            if (save) {
	                // The model and window learn of the changed module before the script is
	                // replaced; then the window's module functions are reset and the dialog
	                // closes, all only after a successful write.
	                parent.model.fileUpdated(f, IScriptModel.SCRIPT_FILE_TYPE.MODULE);
	                parent.window.fileUpdated(f);
	                parent.window.updateScript(result.script);
	            }
	            if (save) {
	                parent.window.resetModuleFunctions();
	                parent.dispose();
	            }
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	            JOptionPane.showMessageDialog(parent, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	        }
	    }
	}

}
